package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceBaseParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String plateName;
    private String buttonName;
    private String positionFrom;
    private int index;
    private boolean pageStart;
    private String loseReason;

    public ShenceBaseParam() {
    }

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

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPageStart(boolean pageStart) {
        this.pageStart = pageStart;
    }

    public void setLoseReason(String loseReason) {
        this.loseReason = loseReason;
    }
}
