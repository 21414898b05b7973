// Stand-in for the QR scanner library's scan options and their builder.
package cn.bertsir.zbar;

public class d_2 {
    /** The values the builder was given; the scan manager keeps the options whole. */
    public final a_2 settings;

    private d_2(a_2 settings) {
        this.settings = settings;
    }

    public static class a_2 {
        private String hintText;
        private String title;
        private int tipColor;
        private int frameColor;
        private int durationMs;
        private int frameMode;
        private int lineMode;
        private int scanType;
        private int statusBarColor;
        private boolean vibrate;
        private boolean showTip;
        private boolean optionC;
        private boolean showLight;
        private boolean showAlbum;
        private boolean barCode;
        private boolean optionG;
        private boolean optionH;
        private boolean optionI;

        public a_2 a(String hintText) {
            this.hintText = hintText;
            return this;
        }

        public a_2 b(String title) {
            this.title = title;
            return this;
        }

        public a_2 a(int tipColor) {
            this.tipColor = tipColor;
            return this;
        }

        public a_2 b(int frameColor) {
            this.frameColor = frameColor;
            return this;
        }

        public a_2 c(int durationMs) {
            this.durationMs = durationMs;
            return this;
        }

        public a_2 d(int frameMode) {
            this.frameMode = frameMode;
            return this;
        }

        public a_2 e(int lineMode) {
            this.lineMode = lineMode;
            return this;
        }

        public a_2 f(int scanType) {
            this.scanType = scanType;
            return this;
        }

        public a_2 g(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public a_2 a(boolean vibrate) {
            this.vibrate = vibrate;
            return this;
        }

        public a_2 b(boolean showTip) {
            this.showTip = showTip;
            return this;
        }

        public a_2 c(boolean optionC) {
            this.optionC = optionC;
            return this;
        }

        public a_2 d(boolean showLight) {
            this.showLight = showLight;
            return this;
        }

        public a_2 e(boolean showAlbum) {
            this.showAlbum = showAlbum;
            return this;
        }

        public a_2 f(boolean barCode) {
            this.barCode = barCode;
            return this;
        }

        public a_2 g(boolean optionG) {
            this.optionG = optionG;
            return this;
        }

        public a_2 h(boolean optionH) {
            this.optionH = optionH;
            return this;
        }

        public a_2 i(boolean optionI) {
            this.optionI = optionI;
            return this;
        }

        public d_2 a() {
            return new d_2(this);
        }
    }
}
