package com.evdevan.xunoversea.mibrofit.base.model;

import java.io.Serializable;

/**
 * An image file passed between screens: its path and its size in pixels.
 */
public class ImageModel implements Serializable {
    private final String path;
    private final int width;
    private final int height;

    public ImageModel(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
