/*
 * Bundles the outcome of parsing a response: a success flag, the decoded packet, and an error for
 * the failure case. The three fields are set independently through the constructor or setters, and
 * nothing here keeps success and error consistent.
 */
package com.lordanix.sifliotasdk.packet;

import com.lordanix.siflicore.error.SFError;

/**
 * @hide
 */
public class SFOtaResponseResult {
    /**
     * 是否成功
     */
    private boolean success;
    /**
     * 解析结果Response
     */
    private SFOtaResponsePacket response;
    /**
     * 失败的情况下，error有值
     */
    private SFError error;

    public SFOtaResponseResult(boolean success, SFOtaResponsePacket response, SFError error) {
        this.success = success;
        this.response = response;
        this.error = error;
    }

    /**
     * Leaves success false and response and error null until they are set.
     */
    public SFOtaResponseResult() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public SFOtaResponsePacket getResponse() {
        return response;
    }

    public void setResponse(SFOtaResponsePacket response) {
        this.response = response;
    }

    public SFError getError() {
        return error;
    }

    public void setError(SFError error) {
        this.error = error;
    }
}
