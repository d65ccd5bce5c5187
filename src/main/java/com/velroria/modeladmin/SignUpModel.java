/*
 * Gson target for a sign-up reply with status, message, otp and mobile, all kept as raw Strings
 * through their @SerializedName keys and null when a key is absent; getters only.
 */
package com.velroria.modeladmin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getOtp() {
        return otp;
    }

    public String getMobile() {
        return mobile;
    }
}
