/*
 * Holds a status plus played and won amounts read from JSON, each kept as a String behind a plain
 * getter and setter.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalPaymentModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("played_amount")
    @Expose
    private String playedAmount;
    @SerializedName("win_amount")
    @Expose
    private String winAmount;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlayedAmount() {
        return playedAmount;
    }

    public void setPlayedAmount(String playedAmount) {
        this.playedAmount = playedAmount;
    }

    public String getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(String winAmount) {
        this.winAmount = winAmount;
    }

}
