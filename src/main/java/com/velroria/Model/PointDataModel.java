/*
 * One bid entry in the {digit, point, game_status} shape that the bid calls post as JSON. point is
 * an int, so Gson writes it as a JSON number, while digit and game_status stay strings.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointDataModel {
    @SerializedName("digit")
    @Expose
    private String digit;
    @SerializedName("point")
    @Expose
    private int point;
    @SerializedName("game_status")
    @Expose
    private String gameStatus;

    /**
     * All three values are fixed here; there are no setters, and gameStatus has no getter.
     */
    public PointDataModel(String digit, int point, String gameStatus) {
        this.digit = digit;
        this.point = point;
        this.gameStatus = gameStatus;
    }

    public String getDigit() {
        return digit;
    }

    public int getPoint() {
        return point;
    }
}
