/*
 * Describes one block of content: a type, a count, a height and corner radius, its list of
 * MainItem entries, a title and a subtitle each with colour and size, and left and right images.
 * The fields have getters only, so their values come from whatever builds the object.
 */
package com.obdara.app.modes;

import java.util.List;

public class MainData {
    private String type;
    private int num;
    private int height;
    private int radius;
    /**
     * Can be null when no list was set; getList returns the field as it is.
     */
    private List<MainItem> list;
    private String title;
    private String titlecolor;
    /**
     * Text sizes are floats, while num, height and radius are ints.
     */
    private float titlesize;
    private String subtitle;
    private String subtitlecolor;
    private float subtitlesize;
    private String imgleft;
    private String imgright;

    public String getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public int getHeight() {
        return height;
    }

    public int getRadius() {
        return radius;
    }

    public List<MainItem> getList() {
        return list;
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

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitlecolor() {
        return subtitlecolor;
    }

    public float getSubtitlesize() {
        return subtitlesize;
    }

    public String getImgleft() {
        return imgleft;
    }

    public String getImgright() {
        return imgright;
    }
}
