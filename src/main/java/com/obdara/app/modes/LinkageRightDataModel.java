/*
 * Wraps a nested item type for one right-hand list entry: a text with its size and colour, an
 * image, and a width and height.
 */
package com.obdara.app.modes;

public class LinkageRightDataModel {
    public static class LinkageRightItem {
        private String txt;
        private float size;
        private String color;
        private String img;
        /**
         * Width and height are stored as strings, not numbers.
         */
        private String width;
        private String height;

        public String getTxt() {
            return txt;
        }

        public float getSize() {
            return size;
        }

        public String getColor() {
            return color;
        }

        public String getImg() {
            return img;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }
}
