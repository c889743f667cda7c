/*
 * Gson fills this wrapper from the back end's envelope. The message field is read from either
 * "msg" or "message", and getMessage and getMsg return the same value.
 */
package com.evdevan.model_network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The back end's common response: {"code":200,"msg":"...","data":...}.
 */
public class BaseDataResponseBean<T> {
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String message;
    private T data;

    public BaseDataResponseBean() {
    }

    public BaseDataResponseBean(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only code 200 counts as success. Other 2xx codes count as failure, and so does the default 0
     * left when the field is absent.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    public boolean isSuccessAndNotNull() {
        return isSuccess() && data != null;
    }
}
