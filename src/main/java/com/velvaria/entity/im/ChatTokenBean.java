/*
 * Pairs two ChatBean records, to_end and from_end, each describing one side of a chat with a user
 * name, a token, an int platform-account flag and a UserBaseBean. It holds data only, through
 * getters and setters.
 */
package com.velvaria.entity.im;

import com.velvaria.base.BaseEntity;
import com.velvaria.entity.UserBaseBean;

public class ChatTokenBean extends BaseEntity {

	private ChatBean to_end;
	private ChatBean from_end;

	public ChatBean getTo_end() {
		return to_end;
	}

	public void setTo_end(ChatBean to_end) {
		this.to_end = to_end;
	}

	public ChatBean getFrom_end() {
		return from_end;
	}

	public void setFrom_end(ChatBean from_end) {
		this.from_end = from_end;
	}

	/**
	 * Static nested, so it can be created without a ChatTokenBean instance.
	 */
	public static class ChatBean {

		private String easemob_username;
		private String easemob_token;
		/**
		 * An int that stays 0 when never set; no values are interpreted here.
		 */
		private int is_platform_account ;
		private UserBaseBean user;

		public UserBaseBean getUser() {
			return user;
		}

		public void setUser(UserBaseBean user) {
			this.user = user;
		}

		public String getEasemob_username() {
			return easemob_username;
		}

		public void setEasemob_username(String easemob_username) {
			this.easemob_username = easemob_username;
		}

		public String getEasemob_token() {
			return easemob_token;
		}

		public void setEasemob_token(String easemob_token) {
			this.easemob_token = easemob_token;
		}

		public int getIs_platform_account() {
			return is_platform_account;
		}

		public void setIs_platform_account(int is_platform_account) {
			this.is_platform_account = is_platform_account;
		}
	}
}
