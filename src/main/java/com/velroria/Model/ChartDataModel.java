/*
 * One row of the chartList array: a date plus the open, jodi and close values, all kept as
 * strings, so a key missing from the reply leaves its getter returning null.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChartDataModel {
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("open")
    @Expose
    private String open;
    @SerializedName("jodi")
    @Expose
    private String jodi;
    @SerializedName("close")
    @Expose
    private String close;

    public String getDate() {
        return date;
    }

    public String getOpen() {
        return open;
    }

    public String getJodi() {
        return jodi;
    }

    public String getClose() {
        return close;
    }
}
