/*
 * Mutable pairing of a caption and an image string, set in the constructor and replaceable by
 * setters; the image is held as text and neither value is checked.
 */
package com.evdevan.xunoversea.mibrofit.model;

/**
 * A picture with its caption.
 */
public class ImageTextModel {
    private String text;
    private String image;

    public ImageTextModel(String text, String image) {
        this.text = text;
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
