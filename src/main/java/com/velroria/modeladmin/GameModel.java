/*
 * Gson fills one game record from a server JSON reply through the @SerializedName keys, which
 * differ from the Java names (game_id goes to gameId, opentime_status to opentimeStatus). Every
 * value, times and result included, stays the raw String the server sent, so callers must parse or
 * compare the text themselves. A key absent from the reply leaves its field null. There are no
 * setters, so an instance only gets values through Gson's reflection.
 */
package com.velroria.modeladmin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("game_id")
    @Expose
    private String gameId;
    @SerializedName("game_name")
    @Expose
    private String gameName;
    @SerializedName("open_time")
    @Expose
    private String openTime;
    @SerializedName("close_time")
    @Expose
    private String closeTime;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("game_status")
    @Expose
    private String gameStatus;
    @SerializedName("opentime_status")
    @Expose
    private String opentimeStatus;
    @SerializedName("fildonoff")
    @Expose
    private String fildonoff;

    public String getStatus() {
        return status;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getResult() {
        return result;
    }

    public String getTime() {
        return time;
    }

    public String getGameStatus() {
        return gameStatus;
    }

    public String getOpentimeStatus() {
        return opentimeStatus;
    }

    public String getFildonoff() {
        return fildonoff;
    }
}
