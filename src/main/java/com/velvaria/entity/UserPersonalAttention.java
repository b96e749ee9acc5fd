/*
 * Holds a list of followed entries and a total count kept as text; each Attention pairs a title
 * with a UserBaseBean. Accessor names differ from the fields they use: getLatest_zhibo_title reads
 * title, getGuanzhuList reads guanzhu and getTotal_count reads total_num.
 */
package com.velvaria.entity;

import java.util.List;

public class UserPersonalAttention {

	private List<Attention> guanzhu;

	/**
	 * Starts as an empty string, so getTotal_count returns "" rather than null until
	 * setTotal_count runs.
	 */
	private String total_num = "";

	/**
	 * Attention is a non-static inner class, so creating one needs an enclosing
	 * UserPersonalAttention instance.
	 */
	public class Attention {
		private String title;
		private UserBaseBean user;

		public String getLatest_zhibo_title() {
			return title;
		}

		public UserBaseBean getUser() {
			return user;
		}

		public void setLatest_zhibo_title(String title) {
			this.title = title;
		}

		public void setUser(UserBaseBean user) {
			this.user = user;
		}

	}

	public List<Attention> getGuanzhuList() {
		return guanzhu;
	}

	public String getTotal_count() {
		return total_num;
	}

	public void setGuanzhuList(List<Attention> guanzhu) {
		this.guanzhu = guanzhu;
	}

	public void setTotal_count(String total_num) {
		this.total_num = total_num;
	}

}
