/*
 * Reply of every bid call: a status plus a message read from the key mesg, not message.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendDataModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("mesg")
    @Expose
    private String mesg;

    public String getStatus() {
        return status;
    }

    public String getMesg() {
        return mesg;
    }
}
