/*
 * One text with its float size and its colour string, read through getters.
 */
package com.obdara.app.modes;

public class MemberDecorate3 {
    private String txt;
    private float size;
    private String color;

    public String getTxt() {
        return txt;
    }

    public float getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }
}
