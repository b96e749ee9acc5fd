package com.velvaria.manager;

/**
 * What the current session remembers about how the user arrived: whether a screen was opened from
 * the flash-chat page, so that going back returns to the home page.
 */
public class SessionState {

    private boolean enterFromFlash = false;

    public boolean isEnterFromFlash() {
        return enterFromFlash;
    }

    public void setEnterFromFlash(boolean enterFromFlash) {
        this.enterFromFlash = enterFromFlash;
    }
}
