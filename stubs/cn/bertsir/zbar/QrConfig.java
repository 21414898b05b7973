// Stand-in for the QR scanner library's scan options and their builder.
package cn.bertsir.zbar;

public class QrConfig {
    /** The values the builder was given; the scan manager keeps the options whole. */
    public final Builder settings;

    private QrConfig(Builder settings) {
        this.settings = settings;
    }

    /**
     * The builder's fields are private with no getters, and QrConfig keeps only the builder, so in
     * this stub no option set here can be read back or change a scan. In the library these options
     * configure its scan screen.
     */
    public static class Builder {
        private String desText;
        private String title;
        private int tipColor;
        private int cornerColor;
        private int lineSpeed;
        private int frameMode;
        private int lineMode;
        private int scanType;
        private int titleBackgroundColor;
        private boolean showVibrator;
        private boolean showDes;
        private boolean optionC;
        private boolean showLight;
        private boolean showAlbum;
        private boolean barCode;
        private boolean optionG;
        private boolean optionH;
        private boolean optionI;

        public Builder setDesText(String desText) {
            this.desText = desText;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder a(int tipColor) {
            this.tipColor = tipColor;
            return this;
        }

        public Builder setCornerColor(int cornerColor) {
            this.cornerColor = cornerColor;
            return this;
        }

        public Builder setLineSpeed(int lineSpeed) {
            this.lineSpeed = lineSpeed;
            return this;
        }

        public Builder d(int frameMode) {
            this.frameMode = frameMode;
            return this;
        }

        public Builder e(int lineMode) {
            this.lineMode = lineMode;
            return this;
        }

        public Builder f(int scanType) {
            this.scanType = scanType;
            return this;
        }

        public Builder setTitleBackgroudColor(int titleBackgroundColor) {
            this.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        public Builder setShowVibrator(boolean showVibrator) {
            this.showVibrator = showVibrator;
            return this;
        }

        public Builder setShowDes(boolean showDes) {
            this.showDes = showDes;
            return this;
        }

        public Builder c(boolean optionC) {
            this.optionC = optionC;
            return this;
        }

        public Builder setShowLight(boolean showLight) {
            this.showLight = showLight;
            return this;
        }

        public Builder setShowAlbum(boolean showAlbum) {
            this.showAlbum = showAlbum;
            return this;
        }

        public Builder f(boolean barCode) {
            this.barCode = barCode;
            return this;
        }

        public Builder g(boolean optionG) {
            this.optionG = optionG;
            return this;
        }

        public Builder h(boolean optionH) {
            this.optionH = optionH;
            return this;
        }

        public Builder i(boolean optionI) {
            this.optionI = optionI;
            return this;
        }

        public QrConfig create() {
            return new QrConfig(this);
        }
    }
}
