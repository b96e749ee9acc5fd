package com.velvaria.chatmgr.xmpp;

import android.content.Intent;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.chatmgr.dao.WeddingPlanerMsgDbHelper;
import com.velvaria.chatmgr.model.ChatItem;
import com.velvaria.chatmgr.util.DateUtil;
import com.velvaria.chatmgr.util.FileUtil;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.packet.VCard;
import org.jivesoftware.smackx.search.UserSearchManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one connection to the chat server: login, account look-up and registration, and
 * sending to the chat partner set with setRecevier. A message sent is also kept in the chat
 * history (WeddingPlanerMsgDbHelper) and announced with the "ChatNewMsg" broadcast; received ones
 * are handled by ReceiveMessageListener.
 */
public class XmppConnection {

	/** The chat server's domain; group chats live under conference.SERVER_NAME. */
	public static final String SERVER_NAME = "chat.velvaria";

	private static XmppConnection instance;

	private XMPPConnection connection;
	private String password;
	private String receiver = "";
	private int chatType = 0;

	public static synchronized XmppConnection getInstance() {
		if (instance == null) {
			instance = new XmppConnection();
		}
		return instance;
	}

	/** The connection, opened when there is none. */
	public synchronized XMPPConnection getConnection() throws XMPPException {
		if (connection == null || !connection.isConnected()) {
			connection = new XMPPConnection(SERVER_NAME);
			connection.connect();
		}
		return connection;
	}

	public synchronized boolean login(String userName, String pwd) {
		try {
			if (connection != null && connection.isAuthenticated()) {
				closeConnection();
			}
			XMPPConnection c = getConnection();
			c.addPacketListener(new ReceiveMessageListener(), null);
			c.login(userName, pwd);
			password = pwd;
			return true;
		} catch (XMPPException e) {
			e.printStackTrace();
			closeConnection();
			return false;
		}
	}

	/** The accounts of that name; empty when there is none or the look-up fails. */
	public List<String> searchUser(String userName) {
		try {
			return new UserSearchManager(getConnection()).searchUsers(userName);
		} catch (XMPPException e) {
			e.printStackTrace();
			return new ArrayList<String>();
		}
	}

	/** Registers the account; the answer's type is RESULT when it was made, ERROR otherwise. */
	public IQ regist(String userName, String pwd) {
		IQ result = new IQ();
		try {
			getConnection().getAccountManager().createAccount(userName, pwd);
			result.setType(IQ.Type.RESULT);
		} catch (XMPPException e) {
			e.printStackTrace();
			result.setType(IQ.Type.ERROR);
		}
		return result;
	}

	public synchronized void closeConnection() {
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}

	public void changeVcard(VCard vCard) {
		try {
			vCard.save(getConnection());
		} catch (XMPPException e) {
			e.printStackTrace();
		}
	}

	/** Logs the current account in again, as after the server moved it. */
	public void reconnect() {
		String user = ChatMgrConstants.USER_NAME;
		if (user != null && user.length() > 0 && password != null) {
			login(user, password);
		}
	}

	/** The partner (user or room name) and kind (0 single, 1 group) that later messages go to. */
	public void setRecevier(String userName, int chatType) {
		this.receiver = userName == null ? "" : userName;
		this.chatType = chatType;
	}

	/**
	 * Sends msg with the named properties (imgData: a picture or voice file as Base64, whose name
	 * msg is; fromNickName...) to the partner set with setRecevier. Throws when the account is not
	 * logged in, so callers can try again.
	 */
	public void sendMsgWithParms(String msg, String[] parms, Object[] datas, int chatType) throws Exception {
		XMPPConnection c = connection;
		if (c == null || !c.isAuthenticated()) {
			throw new XMPPException("not logged in");
		}
		String to = chatType == 1 ? receiver + "@conference." + SERVER_NAME : receiver + "@" + SERVER_NAME;
		Message message = new Message(to, chatType == 1 ? Message.Type.groupchat : Message.Type.chat);
		message.setBody(msg);
		String content = msg;
		for (int i = 0; parms != null && i < parms.length && datas != null && i < datas.length; i++) {
			message.setProperty(parms[i], datas[i]);
			if ("imgData".equals(parms[i]) && datas[i] != null) {
				String folder = FileUtil.getType(msg) == 1 ? ChatMgrConstants.SAVE_SOUND_PATH : ChatMgrConstants.SAVE_IMG_PATH;
				content = folder + "/" + FileUtil.getFileName(msg);
				FileUtil.saveFileByBase64(datas[i].toString(), content);
			}
		}
		c.sendPacket(message);

		ChatItem item = new ChatItem(chatType, receiver, receiver, "", content, DateUtil.now_MM_dd_HH_mm(), 1,
				ChatMgrConstants.USER_NAME);
		WeddingPlanerMsgDbHelper.getInstance(GaudetenetApplication.getAppContext()).saveChatMsg(item);
		GaudetenetApplication.getAppContext().sendBroadcast(new Intent("ChatNewMsg"));
	}

	/** "user@server/resource" gives "user". */
	public static String getUsername(String jid) {
		if (jid == null) {
			return "";
		}
		int at = jid.indexOf('@');
		return at < 0 ? jid : jid.substring(0, at);
	}

	/** "room@conference.server/nick" gives "room". */
	public static String getRoomName(String jid) {
		return getUsername(jid);
	}

	/** "room@conference.server/nick" gives "nick". */
	public static String getRoomUserName(String jid) {
		if (jid == null) {
			return "";
		}
		int slash = jid.indexOf('/');
		return slash < 0 ? "" : jid.substring(slash + 1);
	}
}
