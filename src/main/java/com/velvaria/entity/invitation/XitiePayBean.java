/*
 * Holds composeCount and currentAmount as ints, both 0 when unset.
 */
package com.velvaria.entity.invitation;

public class XitiePayBean {
    private int composeCount;
    private int currentAmount;

    public int getComposeCount() {
        return composeCount;
    }

    public int getCurrentAmount() {
        return currentAmount;
    }
}
