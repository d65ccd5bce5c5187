/*
 * Holds one int set by the constructor and read back unchanged.
 */
package com.velroria.Model;

public class MilanModel {
    private int gameImg;

    public MilanModel(int gameImg) {
        this.gameImg = gameImg;
    }

    public int getGameImg() {
        return gameImg;
    }
}
