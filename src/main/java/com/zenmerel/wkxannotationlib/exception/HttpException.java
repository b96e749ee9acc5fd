package com.zenmerel.wkxannotationlib.exception;

/**
 * A request that could not be made or answered.
 */
public class HttpException extends BaseException {

    public HttpException() {
        super();
    }

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
