/*
 * Holds one int flag, which reads 0 until a value is assigned.
 */
package com.velvaria.entity;

public class CommentPriseEntity {
    private int flag;

    public int getFlag() {
        return flag;
    }
}
