package com.velvaria.chatmgr.model;

import com.velvaria.entity.WeddingPlaner;

/**
 * One chat message as the chat lists keep it (table v2_chat of WeddingPlanerMsgDbHelper).
 */
public class ChatItem {

	/** 0 单聊, 1 群聊 */
	public int chatType;
	/** 聊天昵称 客户名称或品牌名称 */
	public String chatName;
	/** The chat account of the other side. */
	public String username;
	public String head;
	/** The text, or the path of a saved picture or voice file. */
	public String msg;
	public String sendDate;
	/** 0 received, 1 sent. */
	public int inOrOut;
	/** The logged-in chat account the message belongs to. */
	public String whos;

	private WeddingPlaner weddingPlaner;

	public ChatItem() {
	}

	public ChatItem(int chatType, String chatName, String username, String head, String msg,
			String sendDate, int inOrOut, String whos) {
		this.chatType = chatType;
		this.chatName = chatName;
		this.username = username;
		this.head = head;
		this.msg = msg;
		this.sendDate = sendDate;
		this.inOrOut = inOrOut;
		this.whos = whos;
	}

	public int getChatType() {
		return chatType;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public String getChatName() {
		return chatName;
	}

	public void setChatName(String chatName) {
		this.chatName = chatName;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getMsg() {
		return msg;
	}

	public String getSendDate() {
		return sendDate;
	}

	public int getInOrOut() {
		return inOrOut;
	}

	public String getWhos() {
		return whos;
	}

	public WeddingPlaner getWeddingPlaner() {
		return weddingPlaner;
	}

	public void setWeddingPlaner(WeddingPlaner weddingPlaner) {
		this.weddingPlaner = weddingPlaner;
	}
}
