/*
 * Read-only display data: an image with int width and height, a badge string, and two text lines,
 * each with its own size and colour (txt, size and color, then txt1, size1 and color1).
 */
package com.obdara.app.modes;

public class MemberDecorate1 {
    private String img;
    private int width;
    private int height;
    private String badge;
    private String txt;
    /**
     * Text sizes are floats, while image dimensions are ints.
     */
    private float size;
    private String color;
    private String txt1;
    private float size1;
    private String color1;

    public String getImg() {
        return img;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getBadge() {
        return badge;
    }

    public String getTxt() {
        return txt;
    }

    public float getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getTxt1() {
        return txt1;
    }

    public float getSize1() {
        return size1;
    }

    public String getColor1() {
        return color1;
    }
}
