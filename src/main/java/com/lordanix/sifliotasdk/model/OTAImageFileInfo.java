package com.lordanix.sifliotasdk.model;

/**
 * An image file the caller hands in: its image id and path.
 */
public class OTAImageFileInfo {
    private final int imageID;
    private final String path;

    public OTAImageFileInfo(int imageID, String path) {
        this.imageID = imageID;
        this.path = path;
    }

    public int getImageID() {
        return imageID;
    }

    public String getPath() {
        return path;
    }

    public String description() {
        return String.format("{imageID=%d,path=%s}", imageID, path);
    }
}
