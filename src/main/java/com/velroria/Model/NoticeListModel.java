/*
 * Holds one notice record parsed from JSON: a status, the notice text and two reference numbers.
 * Each field is filled from the key named in its @SerializedName, and all values are strings.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeListModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("notice")
    @Expose
    private String notice;
    /**
     * No field has a default, so a key missing from the JSON leaves its field null.
     * Numeric-looking values such as this one stay strings, and callers must parse them
     * themselves.
     */
    @SerializedName("withdraw_req_no")
    @Expose
    private String withdraw_req_no;

    @SerializedName("notice_no")
    @Expose
    private String notice_no;



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getWithdraw_req_no() {
        return withdraw_req_no;
    }

    public void setWithdraw_req_no(String withdraw_req_no) {
        this.withdraw_req_no = withdraw_req_no;
    }

    public String getNotice_no() {
        return notice_no;
    }

    public void setNotice_no(String notice_no) {
        this.notice_no = notice_no;
    }
}
