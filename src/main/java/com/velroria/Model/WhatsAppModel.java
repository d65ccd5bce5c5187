/*
 * Reply of whatsAppCall: a status and the number, kept as text so leading zeros or a plus sign
 * survive.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WhatsAppModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("number")
    @Expose
    private String number;

    public String getStatus() {
        return status;
    }

    public String getNumber() {
        return number;
    }
}
