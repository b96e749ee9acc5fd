/*
 * Describes one service entry as a photo plus a key string and a value string.
 */
package com.velvaria.entity.zenrelor;

import f.g.model.SerialPlaceholder;

/**
 * 服务详情具体内容服务详情
 */
public class OblaraServiceBean extends SerialPlaceholder {

    /**
     * All three fields start as "", so getters return "" until a setter runs; a setter given null
     * does store null.
     */
    private String photo = "";//头图
    private String entryKey = "";//服务详情
    private String entryValue = "";//服务参数

    public String getEntryKey() {
        return entryKey;
    }

    public void setEntryKey(String entryKey) {
        this.entryKey = entryKey;
    }

    public String getEntryValue() {
        return entryValue;
    }

    public void setEntryValue(String entryValue) {
        this.entryValue = entryValue;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

}
