/*
 * Reply of newUpdate: status, apk and version, all strings, so comparing versions needs parsing by
 * the caller.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewUpdateModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("apk")
    @Expose
    private String apk;
    @SerializedName("version")
    @Expose
    private String version;

    public String getStatus() {
        return status;
    }

    public String getApk() {
        return apk;
    }

    public String getVersion() {
        return version;
    }
}
