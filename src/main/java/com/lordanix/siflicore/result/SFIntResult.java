/*
 * Adds an int value to an SFResult's flag and error; the value is kept whether the result
 * succeeded or not.
 */
package com.lordanix.siflicore.result;

import com.lordanix.siflicore.error.SFError;

/**
 * SFResult that carries an int on success.
 */
public class SFIntResult extends SFResult {
    private final int data;

    public SFIntResult(boolean success, int data, SFError error) {
        super(success, error);
        this.data = data;
    }

    public int getData() {
        return data;
    }
}
