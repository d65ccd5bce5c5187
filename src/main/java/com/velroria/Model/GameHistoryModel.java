/*
 * One row of the gameHistoryList array. Every value, point and balancegame included, is kept as a
 * string, so sorting or summing needs parsing first. gameName and gameType are read from the
 * snake_case keys game_name and game_type through @SerializedName, so renaming the Java fields
 * does not change which keys are read.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameHistoryModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("game_name")
    @Expose
    private String gameName;
    @SerializedName("game_type")
    @Expose
    private String gameType;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("point")
    @Expose
    private String point;
    @SerializedName("balancegame")
    @Expose
    private String balancegame;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameType() {
        return gameType;
    }

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    public String getPoint() {
        return point;
    }

    public String getBalancegame() {
        return balancegame;
    }
}
