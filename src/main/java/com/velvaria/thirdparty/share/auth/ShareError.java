package com.velvaria.thirdparty.share.auth;

/**
 * Why an authorisation did not complete: its cause, null when the user cancelled.
 */
public class ShareError {

    private final Throwable cause;

    public ShareError(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
