/*
 * Data holder that Gson fills straight into its private fields. jumpUrl has only a getter, so Java
 * code can read it, and only deserialization assigns it.
 */
package com.evdevan.module.settingwatch.banner;

/** One banner page (Gson-filled): title, description, image and the page a tap opens. */
public class XunBannerBean {
    private String title;
    private String desc;
    private String imgUrl;
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
