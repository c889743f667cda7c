/*
 * Carries a host-side error as an int code from SFErrorCode, a message and an optional inner error
 * text. Errors that the device reports are wrapped by makeDevError under SF_DEVICE_ERROR_CODE, and
 * the device's raw code is kept in its own field.
 */
package com.lordanix.siflicore.error;

import java.io.Serializable;

/**
 * 
 * host取得的错误码
 */
public class SFError implements Serializable {
	private String msg;
	private int code;
	private String innerError;
	private int deviceErrorCode;

	public SFError(int errorCode, String errMsg) {
		code = errorCode;
		msg = errMsg;
	}

	public SFError(int errorCode, String errMsg, String innerErr) {
		code = errorCode;
		msg = errMsg;
		innerError = innerErr;
	}

	/**
	 * For example, makeDevError(3) yields code 16, msg "Device Reponse Error Code:3" and
	 * getDeviceErrorCode() 3; errors built by either constructor report 0 there.
	 */
	public static SFError makeDevError(int devErrorCode)
	{
		String errorMsg = String.format("Device Reponse Error Code:%d",devErrorCode);
		SFError error = new SFError(SFErrorCode.SF_DEVICE_ERROR_CODE,errorMsg);
		error.deviceErrorCode = devErrorCode;
		return error;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getInnerError() {
		return innerError;
	}

	@Override
	public String toString() {
		// The inner error is left out of the text only when it is null; an empty string still adds
		// ",innerError=".
		if (innerError == null) {
			return "SFError code=" + code + ",msg=" + msg;
		}
		return "SFError code=" + code + ",msg=" + msg + ",innerError="
				+ innerError;
	}

	public int getDeviceErrorCode() {
		return deviceErrorCode;
	}
}
