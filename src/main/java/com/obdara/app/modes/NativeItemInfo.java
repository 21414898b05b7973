/*
 * One line of styled text, with optional images on either side. TextRowAdapter shows the text,
 * textcolor and textsize, so textcolor must be a form that Color.parseColor accepts. The side
 * images and their int sizes are exposed through getters only.
 */
package com.obdara.app.modes;

public class NativeItemInfo {
    private String text;
    private String textcolor;
    private float textsize;
    private String imgleft;
    private int imgleftwidth;
    private int imgleftheight;
    private String imgright;
    private int imgrightwidth;
    private int imgrightheight;

    public String getText() {
        return text;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public float getTextsize() {
        return textsize;
    }

    public String getImgleft() {
        return imgleft;
    }

    public int getImgleftwidth() {
        return imgleftwidth;
    }

    public int getImgleftheight() {
        return imgleftheight;
    }

    public String getImgright() {
        return imgright;
    }

    public int getImgrightwidth() {
        return imgrightwidth;
    }

    public int getImgrightheight() {
        return imgrightheight;
    }
}
