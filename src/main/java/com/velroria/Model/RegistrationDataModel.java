/*
 * One entry row as kept locally and shown by ListActivityAdapter: id, digit, point and
 * game_status, all strings set through setters after the no-argument constructor. The id is what
 * ListActivityAdapter hands to the database helper when a row is deleted, so an entry needs it set
 * before it can be removed.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationDataModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("digit")
    @Expose
    private String digit;
    @SerializedName("point")
    @Expose
    private String point;
    @SerializedName("game_status")
    @Expose
    private String game_status;

    // totals of the confirm dialog, not sent
    private transient String total_Game_number;
    /**
     * Being transient, both totals are skipped by Gson when reading JSON as well, and they have
     * setters but no getters.
     */
    private transient String total_Amount;

    public RegistrationDataModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getGame_status() {
        return game_status;
    }

    public void setGame_status(String game_status) {
        this.game_status = game_status;
    }

    public void setTotal_Game_number(String total_Game_number) {
        this.total_Game_number = total_Game_number;
    }

    public void setTotal_Amount(String total_Amount) {
        this.total_Amount = total_Amount;
    }
}
