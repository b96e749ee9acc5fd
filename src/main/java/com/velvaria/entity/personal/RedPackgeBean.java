/*
 * Read-only account figures for withdrawals: an open id, a real name, a balance, a per-day
 * maximum, a minimum amount and the amount already taken today. The amounts are ints, which
 * default to 0 when never filled.
 */
package com.velvaria.entity.personal;

public class RedPackgeBean {
    private String openId;
    private String realname;
    private int balance;
    private int maxAmountPerDay;
    private int minAmount;
    private int todayWithdrawAmount;

    public String getOpenId() {
        return openId;
    }

    public String getRealname() {
        return realname;
    }

    public int getBalance() {
        return balance;
    }

    public int getMaxAmountPerDay() {
        return maxAmountPerDay;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public int getTodayWithdrawAmount() {
        return todayWithdrawAmount;
    }
}
