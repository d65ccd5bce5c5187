/*
 * Carries the getBalance reply; Gson fills both private fields from the status and balance keys,
 * and the class offers getters only.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BalanceModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("balance")
    @Expose
    private String balance;

    public String getStatus() {
        return status;
    }

    public String getBalance() {
        return balance;
    }
}
