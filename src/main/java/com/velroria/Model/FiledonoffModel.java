/*
 * One element of the filedonoff array, holding the single string found under the key fildonoff.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FiledonoffModel {
    @SerializedName("fildonoff")
    @Expose
    private String fildonoff;

    public String getFildonoff() {
        return fildonoff;
    }
}
