/*
 * Holds the WiFi fields that parseWifiString reads from a QR code: the S field as the SSID, the P
 * field as the password, and isSecret set from the T field.
 */
package com.lordanix.sifliotasdk.modules.sol2.preview;

public class SFPreviewQRWifiResult {
    /**
     * Stays false unless the T field is exactly "WPA".
     */
    private boolean isSecret;

    private String SSID;
    private String password;

    public boolean isSecret() {
        return isSecret;
    }

    public void setSecret(boolean secret) {
        isSecret = secret;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "<SFPreviewQRWifiResult: isSecret=" + isSecret + ", SSID=" + SSID + ", password=" + password + ">";
    }
}
