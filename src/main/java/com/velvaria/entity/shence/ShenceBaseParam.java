/*
 * Serializable set of common values: a plate name, a button name, a source position, an index, a
 * page-start flag, a failure reason and a success flag. Everything is set through plain setters
 * with no checks. The boolean accessors use a get prefix rather than is.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceBaseParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String plateName;
    private String buttonName;
    private String positionFrom;
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit first position.
     */
    private int index;
    private boolean pageStart;
    private String loseReason;
    private boolean success;

    public ShenceBaseParam() {
    }

    /**
     * The source position comes first and the plate name second. Both are Strings, so swapping the
     * arguments compiles but stores them in the wrong fields.
     */
    public ShenceBaseParam(String positionFrom, String plateName) {
        this.positionFrom = positionFrom;
        this.plateName = plateName;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getPositionFrom() {
        return positionFrom;
    }

    public void setPositionFrom(String positionFrom) {
        this.positionFrom = positionFrom;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns false until set, because a boolean field starts as false.
     */
    public boolean getPageStart() {
        return pageStart;
    }

    public void setPageStart(boolean pageStart) {
        this.pageStart = pageStart;
    }

    public String getLoseReason() {
        return loseReason;
    }

    public void setLoseReason(String loseReason) {
        this.loseReason = loseReason;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
