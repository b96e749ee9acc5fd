/*
 * Carries the fields returned when an invitation template is added: template id, preview link,
 * share thumbnail and share flag. Each is a string that starts empty and is reached through plain
 * getters and setters.
 */
package com.velvaria.entity.invitition;

import com.velvaria.base.BaseEntity;

/**
 * InvitationTempBean(添加邀请函模板接口返回数据)
 */
public class InvitationTempBean extends BaseEntity{
	/**
	 * 邀请函ID
	 */
	private String tpl_id="";
	/**
	 * 示例展示链接
	 */
	private String preview_link="";
	/**
	 * 邀请函分享小图标
	 */
	private String thumb="";
	/**
	 * 是否需要分享的标记 1是需要
	 */
	private String need_share="";
	public String getTpl_id() {
		return tpl_id;
	}
	public void setTpl_id(String tpl_id) {
		this.tpl_id = tpl_id;
	}
	public String getPreview_link() {
		return preview_link;
	}
	public void setPreview_link(String preview_link) {
		this.preview_link = preview_link;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	/**
	 * Per the field note, "1" means sharing is needed.
	 */
	public String getNeed_share() {
		return need_share;
	}
	public void setNeed_share(String need_share) {
		this.need_share = need_share;
	}
}
