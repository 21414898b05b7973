/*
 * Font size and colour for a left-hand list, plus a nested item type that carries only a name.
 */
package com.obdara.app.modes;

public class LinkageLeftDataModel {
    private float fontsize;
    private String color;

    public float getFontsize() {
        return fontsize;
    }

    public String getColor() {
        return color;
    }

    public static class LinkageLeftItem {
        private String name;

        public String getName() {
            return name;
        }
    }
}
