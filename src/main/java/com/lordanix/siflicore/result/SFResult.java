/*
 * Immutable outcome. success() carries no error, and fail carries the given one. The constructor
 * accepts any pairing of flag and error, so callers should test isSuccess rather than check the
 * error for null.
 */
package com.lordanix.siflicore.result;

import com.lordanix.siflicore.error.SFError;

/**
 * Success, or failure with an error.
 */
public class SFResult {
    private final boolean success;
    private final SFError error;

    public SFResult(boolean success, SFError error) {
        this.success = success;
        this.error = error;
    }

    public static SFResult success() {
        return new SFResult(true, null);
    }

    public static SFResult fail(SFError error) {
        return new SFResult(false, error);
    }

    public boolean isSuccess() {
        return success;
    }

    public SFError getError() {
        return error;
    }
}
