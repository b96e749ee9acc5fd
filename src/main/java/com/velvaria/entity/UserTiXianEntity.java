/*
 * Holds the outcome of a withdrawal request: an int flag and a message, the gold amount as an int
 * and the money amount as a string, each set and read through a plain accessor pair.
 */
package com.velvaria.entity;

import f.g.model.SerialPlaceholder;

/**
 * 提现
 */

public class UserTiXianEntity extends SerialPlaceholder {

	/**
	 * flag and gold_num are primitives and read 0 when never set, while msg and money_num start as
	 * empty strings.
	 */
	private int flag;
	private String msg = "";

	private int gold_num;

	private String money_num = "";

	public int getFlag() {
		return flag;
	}

	public int getGold_num() {
		return gold_num;
	}

	public String getMoney_num() {
		return money_num;
	}

	public String getMsg() {
		return msg;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setGold_num(int gold_num) {
		this.gold_num = gold_num;
	}

	public void setMoney_num(String money_num) {
		this.money_num = money_num;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
