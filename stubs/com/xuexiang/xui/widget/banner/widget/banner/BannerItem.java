// Stand-in for XUI's banner item (not served by any registry): holds the image url a banner page shows.
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {

    String imgUrl;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
