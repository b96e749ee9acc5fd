package com.velvaria.permission;

/**
 * A permission request held back while the user is told why it is needed: resume() asks the
 * system, cancel() reports the permissions as refused.
 */
public interface DeniedPermissions {

    void resume();

    void cancel();
}
