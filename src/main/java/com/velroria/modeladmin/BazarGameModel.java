/*
 * Holds one bazar or star line time slot as returned by the API. Gson fills each field from the
 * JSON key in its @SerializedName, and a key missing from the JSON leaves that field null. The
 * class has no setters, so the getters only return what Gson wrote.
 */
package com.velroria.modeladmin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BazarGameModel {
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
    @SerializedName("opentime_status")
    @Expose
    private String opentimeStatus;
    @SerializedName("time_slot")
    @Expose
    private String timeSlot;
    /**
     * Status, time and result values are kept as raw strings; no parsing or comparison happens in
     * this class.
     */
    @SerializedName("time_status")
    @Expose
    private String timeStatus;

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

    public String getOpentimeStatus() {
        return opentimeStatus;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public String getTimeStatus() {
        return timeStatus;
    }
}
