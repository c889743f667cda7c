package com.lordanix.sifliotasdk.model;

import java.util.Comparator;

/**
 * Orders image files by image id.
 */
public class OTAImageFileComparator implements Comparator<OTAImageFile> {
    @Override
    public int compare(OTAImageFile a, OTAImageFile b) {
        return Integer.compare(a.getImageID(), b.getImageID());
    }
}
