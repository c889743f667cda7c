// Stand-in for HMS ScanKit's HmsScan: one scanned code and its text.
package com.huawei.hms.ml.scan;

public class HmsScan {

    public static final int QRCODE_SCAN_TYPE = 1;

    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
