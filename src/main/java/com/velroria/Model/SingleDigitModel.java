/*
 * Carries one row of digit data parsed from JSON: a digit, a count, a total and several jodi and
 * pana variants. Every field is a String filled from the exact key in its @SerializedName and
 * exposed through a plain getter and setter.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleDigitModel {
    /**
     * No field has a default, so any key absent from the JSON leaves its field null and the getter
     * returns null.
     */
    @SerializedName("digit")
    @Expose
    private String digit;

    @SerializedName("count")
    @Expose
    private String count;

    /**
     * The JSON key is capitalised while the field is not. Gson matches serialized names exactly,
     * so only a "Total" key fills this field and a lowercase "total" is ignored.
     */
    @SerializedName("Total")
    @Expose
    private String total;

    @SerializedName("jodi")
    @Expose
    private String jodi;

    @SerializedName("pana")
    @Expose
    private String pana;

    @SerializedName("pana1")
    @Expose
    private String pana1;

    @SerializedName("pana2")
    @Expose
    private String pana2;

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getJodi() {
        return jodi;
    }

    public void setJodi(String jodi) {
        this.jodi = jodi;
    }

    public String getPana() {
        return pana;
    }

    public void setPana(String pana) {
        this.pana = pana;
    }

    public String getPana1() {
        return pana1;
    }

    public void setPana1(String pana1) {
        this.pana1 = pana1;
    }

    public String getPana2() {
        return pana2;
    }

    public void setPana2(String pana2) {
        this.pana2 = pana2;
    }

    public String getHalf_d() {
        return half_d;
    }

    public void setHalf_d(String half_d) {
        this.half_d = half_d;
    }

    public String getFull_d() {
        return full_d;
    }

    public void setFull_d(String full_d) {
        this.full_d = full_d;
    }

    /**
     * These two fields are declared after their accessors. Gson finds fields by reflection, so
     * where they sit in the class has no effect on parsing.
     */
    @SerializedName("half_d")
    @Expose
    private String half_d;

    @SerializedName("full_d")
    @Expose
    private String full_d;
}
