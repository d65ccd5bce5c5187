/*
 * Plain holder for four string values that callers set and read through its accessors; nothing
 * here parses or checks them.
 */
package com.velroria.Model;

public class OpenCloseModel {

    /**
     * Fields start as empty strings rather than null, so each getter returns "" until its setter
     * is called.
     */
    private String openPana ="";
    private String closeSingle ="";
    private String id ="";

    private String point = "";

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getOpenPana() {
        return openPana;
    }

    public void setOpenPana(String openPana) {
        this.openPana = openPana;
    }

    public String getCloseSingle() {
        return closeSingle;
    }

    public void setCloseSingle(String closeSingle) {
        this.closeSingle = closeSingle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
