/*
 * One floating-menu entry: an image, a text and a link, which WebActivity loads when the entry is
 * tapped.
 */
package com.obdara.app.modes;

public class FloatMenuItem {
    private String btnImage;
    private String btnText;
    private String link;

    public String getBtnImage() {
        return btnImage;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getLink() {
        return link;
    }
}
