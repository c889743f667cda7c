// Stand-in for Mp4Composer's FillMode: how the source fits the output size.
package com.daasuu.mp4compose;

public enum FillMode {
    PRESERVE_ASPECT_FIT, PRESERVE_ASPECT_CROP, CUSTOM
}
