// Stand-in for HMS ScanKit's HmsBuildBitmapOption: the options of a generated code picture (its centre logo).
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;

public class HmsBuildBitmapOption {

    public final Bitmap qrLogoBitmap;

    private HmsBuildBitmapOption(Bitmap qrLogoBitmap) {
        this.qrLogoBitmap = qrLogoBitmap;
    }

    public static class Creator {

        private Bitmap qrLogoBitmap;

        public Creator setQRLogoBitmap(Bitmap logo) {
            qrLogoBitmap = logo;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(qrLogoBitmap);
        }
    }
}
