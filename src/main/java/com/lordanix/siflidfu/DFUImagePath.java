package com.lordanix.siflidfu;

import android.net.Uri;

/**
 * One file of a DFU: a path (or content Uri) and its image type: -1 the control file, -2 the
 * NAND resource package, any other value the image id.
 */
public class DFUImagePath {
    private final String path;
    private final Uri uri;
    private final int imageType;

    public DFUImagePath(String path, Uri uri, int imageType) {
        this.path = path;
        this.uri = uri;
        this.imageType = imageType;
    }

    public String getPath() {
        return path != null ? path : (uri == null ? null : uri.getPath());
    }

    public int getImageType() {
        return imageType;
    }
}
