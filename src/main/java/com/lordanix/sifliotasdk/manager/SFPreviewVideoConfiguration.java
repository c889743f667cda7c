/*
 * Mutable settings object that the preview managers read at start and for every encoded frame. The
 * start methods validate only jpegQuality (0 to 1 inclusive). Rotation defaults to 90 and the
 * preview type to image; the other values default to zero or false.
 */
package com.lordanix.sifliotasdk.manager;

public class SFPreviewVideoConfiguration  {

    /**
     * 当前是显示Image
     */
    public static final int PREVIEW_TYPE_IMAGE = 0;

    /**
     * 当前是显示Video
     */
    public static final int PREVIEW_TYPE_VIDEO = 1;

    /**
     * 穿戴设备屏幕的宽度 (像素px)
     */
    private int watchScreenWidth;

    /**
     * 穿戴设备屏幕的高度 (像素px)
     */
    private int watchScreenHeight;

    /**
     * jpg质量（0-1）
     */
    private float jpegQuality;

    /**
     * 旋转角度
     */
    private int rotation = 90;

    /**
     * 是否镜像翻转，默认false
     */
    private boolean isMirroredHorizontally;

    /**
     * The image default makes the start methods create a frame thread unless this is set to
     * PREVIEW_TYPE_VIDEO.
     */
    private int previewType = PREVIEW_TYPE_IMAGE;

    /**
     * 最大帧率
     */
    private int maxFps;

    /**
     * 是否按屏幕尺寸、旋转和镜像处理图片后再编码
     */
    private boolean isAspectSizeForImage;


    public int getWatchScreenWidth() {
        return watchScreenWidth;
    }

    public void setWatchScreenWidth(int watchScreenWidth) {
        this.watchScreenWidth = watchScreenWidth;
    }

    public int getWatchScreenHeight() {
        return watchScreenHeight;
    }

    public void setWatchScreenHeight(int watchScreenHeight) {
        this.watchScreenHeight = watchScreenHeight;
    }

    /**
     * Defaults to 0, which passes the start methods' range check and encodes at quality 0.
     */
    public float getJpegQuality() {
        return jpegQuality;
    }

    public void setJpegQuality(float jpegQuality) {
        this.jpegQuality = jpegQuality;
    }

    /**
     * Read again for each encoded frame, so a change applies from the next one.
     */
    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public boolean isMirroredHorizontally() {
        return isMirroredHorizontally;
    }

    public void setMirroredHorizontally(boolean mirroredHorizontally) {
        isMirroredHorizontally = mirroredHorizontally;
    }

    public int getPreviewType() {
        return previewType;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public int getMaxFps() {
        return maxFps;
    }

    public void setMaxFps(int maxFps) {
        this.maxFps = maxFps;
    }

    /**
     * When false, the width, height, rotation and mirror settings are not applied to the encoded
     * image.
     */
    public boolean isAspectSizeForImage() {
        return isAspectSizeForImage;
    }

    public void setAspectSizeForImage(boolean aspectSizeForImage) {
        isAspectSizeForImage = aspectSizeForImage;
    }
}
