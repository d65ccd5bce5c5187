/*
 * One row of the transactionDetails array. Every value is a string, amount and balancegame
 * included, so totals need parsing first. status_value is read from its own key, separate from
 * status, and the field names mix styles, so the @SerializedName keys, not the field names, decide
 * what is read.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionDetailsModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status_value")
    @Expose
    private String status_value;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("game_name")
    @Expose
    private String gameName;
    @SerializedName("balancegame")
    @Expose
    private String balancegame;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus_value() {
        return status_value;
    }

    public String getAmount() {
        return amount;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public String getGameName() {
        return gameName;
    }

    public String getBalancegame() {
        return balancegame;
    }
}
