/*
 * Holds a single title string that callers set and read back, with no checks on the value.
 */
package com.velroria.Model;

public class HomeModel {
    String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
