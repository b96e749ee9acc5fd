/*
 * Checked exception that HttpException extends; each constructor passes its message and cause
 * unchanged to Exception.
 */
package com.zenmerel.wkxannotationlib.exception;

/**
 * The library's checked exception.
 */
public class BaseException extends Exception {

    public BaseException() {
        super();
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
