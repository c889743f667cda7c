package com.evdevan.xunoversea.mibrofit.base.model.sql;

/**
 * One time-style of the custom dial, as the dial style list of the back end gives it (DialNet
 * decodes the "data" array with Gson): the style number the watch takes (font), its preview
 * image (img, imgUrl) and its default colour as "R,G,B" (color). isSelect is the screen's own
 * state.
 */
public class DialStyleModel {

    private long id;
    private int font;
    private String img;
    private String imgUrl;
    private String color;
    private boolean isSelect;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getFont() {
        return font;
    }

    public void setFont(int font) {
        this.font = font;
    }

    /** The preview image; falls back to imgUrl when the list gave only that. */
    public String getImg() {
        return img != null ? img : imgUrl;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /** The preview image's address; falls back to img. */
    public String getImgUrl() {
        return imgUrl != null ? imgUrl : img;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
