package com.mjhttplibrary.base;

/**
 * The server's reply envelope: {"error": 0, "message": "...", "data": {...}}. error 0 means
 * success; otherwise message says what went wrong.
 */
public class MJBaseHttpResult<T> {

    private int error;

    private String message;

    private T data;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
