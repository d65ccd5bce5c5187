/*
 * Reply of withdrawAccountDetails: a status plus a message read from the key msg, unlike the mesg
 * and message keys of other replies.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawAccountDetailModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
