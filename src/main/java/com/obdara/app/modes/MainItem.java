/*
 * One entry of a MainData list: a styled title, an image with its width and height, an imgurl, a
 * list of NativeItemInfo lines, and left and right images with int sizes. Only getters exist, so
 * fields keep Java defaults such as null and 0 unless something else sets them.
 */
package com.obdara.app.modes;

import java.util.List;

public class MainItem {
    private String title;
    private String titlecolor;
    private float titlesize;
    private String imgurl;
    private String img;
    /**
     * These width and height are strings, unlike the int sizes of the side images.
     */
    private String width;
    private String height;
    private List<NativeItemInfo> titles;
    private String imgleft;
    private int imgleftwidth;
    private int imgleftheight;
    private String imgright;
    private int imgrightwidth;
    private int imgrightheight;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlecolor() {
        return titlecolor;
    }

    public float getTitlesize() {
        return titlesize;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public List<NativeItemInfo> getTitles() {
        return titles;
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
