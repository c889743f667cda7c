package com.lordanix.siflicore.error;

/**
 * Checked error carrying an SDK error code, turned into an SFError by the catcher.
 */
public class SFException extends Exception {
    private final int code;

    public SFException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
