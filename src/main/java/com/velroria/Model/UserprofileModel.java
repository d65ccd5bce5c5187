/*
 * Holds a user profile parsed from JSON: a status, name, email, mobile and unique id, three
 * payment handle fields, and bank account details. Each field is filled from the key in its
 * @SerializedName, and every value, numeric or not, is a String. The class only stores and returns
 * these values; it does not check that they are present or well formed.
 */
package com.velroria.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserprofileModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("fullname")
    @Expose
    private String fullname;

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("uniqueid")
    @Expose
    private String uniqueid;
    @SerializedName("phonepe")
    @Expose
    private String phonepe;

    @SerializedName("googlepay")
    @Expose
    private String googlepay;

    @SerializedName("account_no")
    @Expose
    private String account_no;

    @SerializedName("branch")
    @Expose
    private String branch;

    @SerializedName("ifsccode")
    @Expose
    private String ifsccode;

    /**
     * The bank_name accessors come before the field and paytm is declared last. Field order has no
     * effect on Gson, which binds each field by its serialized name.
     */
    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    @SerializedName("bank_name")
    @Expose
    private String bank_name;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }



    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }



    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    /**
     * Getters for the payment and bank fields are grouped ahead of their setters. Each pair is
     * linked only by the field it reads or writes.
     */
    public String getPhonepe() {
        return phonepe;
    }

    public String getGooglepay() {
        return googlepay;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getBranch() {
        return branch;
    }

    public String getIfsccode() {
        return ifsccode;
    }

    public void setPhonepe(String phonepe) {
        this.phonepe = phonepe;
    }

    public void setGooglepay(String googlepay) {
        this.googlepay = googlepay;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setIfsccode(String ifsccode) {
        this.ifsccode = ifsccode;
    }

    public String getPaytm() {
        return paytm;
    }

    public void setPaytm(String paytm) {
        this.paytm = paytm;
    }

    /**
     * A missing "paytm" key, like any other absent key, leaves this field null.
     */
    @SerializedName("paytm")
    @Expose
    private String paytm;
}
