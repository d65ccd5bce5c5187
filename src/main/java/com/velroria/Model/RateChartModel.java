/*
 * One element of the rateChart array: a status and the point_ten_value string.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RateChartModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("point_ten_value")
    @Expose
    private String pointTenValue;

    public String getStatus() {
        return status;
    }

    public String getPointTenValue() {
        return pointTenValue;
    }
}
