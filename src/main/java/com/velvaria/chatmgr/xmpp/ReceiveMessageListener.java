/*
 * Handles incoming XMPP chat and group chat packets with a non-empty body and ignores those sent
 * as ChatMgrConstants.USER_NAME. Each one gets a send time, and attached media is decoded from
 * base64 to a file under the sound or image folder, with the file path kept as the content. The
 * message is then stored in the new-message and chat-history tables and announced with a
 * "ChatNewMsg" broadcast. A body containing "[RoomChange" makes the connection reconnect instead
 * of being stored. A notification is shown only when the application has no current chat user
 * name.
 */
package com.velvaria.chatmgr.xmpp;

import android.content.Intent;
import android.util.Log;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.chatmgr.dao.NewMsgDbHelper;
import com.velvaria.chatmgr.dao.WeddingPlanerMsgDbHelper;
import com.velvaria.chatmgr.model.ChatItem;
import com.velvaria.chatmgr.util.DateUtil;
import com.velvaria.chatmgr.util.FileUtil;
import com.velvaria.chatmgr.util.MyAndroidUtil;
import com.velvaria.utils.StringUtil;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.packet.DelayInformation;

import java.io.File;
import java.io.IOException;

public class ReceiveMessageListener implements PacketListener {
	/**
	 * Compares canonical paths so that ".." segments and symbolic links are resolved first. For
	 * example, folder "/s/img" and path "/s/img/../x.png" give "/s/x.png", which does not start
	 * with "/s/img/", so the result is false. A trailing separator is appended before the prefix
	 * test so that "/s/imgX/a" is not taken as inside "/s/img". An IOException counts as outside.
	 */
	private static boolean isInsideFolder(String folder, String path) {
		try {
			String base = new File(folder).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public void processPacket(Packet packet) {
		String from = "";
		Message message = (Message) packet;
		Log.e("xmppchat come", message.toXML());
		Message.Type msgtype = message.getType();
		if (msgtype == Message.Type.groupchat || msgtype == Message.Type.chat) {
			if (message.getBody() != null && !message.getBody().equals("")) {
				String roomId = "";
				int roomType = 0;
				// For group chat the room and sender are both taken from the full from address.
				// For one-to-one chat the sender's user name doubles as the room id, and roomType
				// is 0 instead of 1.
				if (msgtype == Message.Type.groupchat) {
					roomId = XmppConnection.getRoomName(message.getFrom());
					from = XmppConnection.getRoomUserName(message.getFrom());
					roomType = 1;
				} else {
					roomId = XmppConnection.getUsername(message.getFrom());
					from = roomId;
					roomType = 0;
				}
				if (!from.equals(ChatMgrConstants.USER_NAME)) {
					// 提取离线消息的时间
					DelayInformation inf = (DelayInformation) message
							.getExtension("x", "jabber:x:delay");
					String sendTime = "";
					// Delayed (offline) messages carry a jabber:x:delay stamp, which is formatted
					// in place of the current time.
					if (inf == null) {
						sendTime = DateUtil.now_MM_dd_HH_mm();
					} else {
						sendTime = DateUtil.dateToStr_MM_dd_HH_mm(inf.getStamp());
					}

					// 昵称文字
					String fromMemberName = (message.getProperty("fromNickName")!=null?message.getProperty("fromNickName").toString():"");
					// 内容
					String content = "";
					// 通知头
					String noti = "";
					// An imgData property means the body is a file name and the property holds
					// base64 data. FileUtil.getType returning 1 sends the file to the sound
					// folder; any other value sends it to the image folder.
					if (message.getProperty("imgData") != null) {
						String file_path = "";
						String folder = "";
						if (FileUtil.getType(message.getBody()) == 1) {
							folder = ChatMgrConstants.SAVE_SOUND_PATH;
							file_path = ChatMgrConstants.SAVE_SOUND_PATH + "/"
									+ message.getBody();
							noti = "[语音]";
						} else {
							folder = ChatMgrConstants.SAVE_IMG_PATH;
							file_path = ChatMgrConstants.SAVE_IMG_PATH + "/"
									+ message.getBody();
							noti = "[图片]";
						}
						// If the joined path resolves outside the chosen folder, for instance
						// because the body contains "../", the packet is dropped without saving or
						// notifying.
						if (!isInsideFolder(folder, file_path)) {
							return;
						}
						FileUtil.saveFileByBase64(message.getProperty("imgData").toString(), file_path);
						content = file_path;
					}// 群聊消息判断
					else if (message.getType() == Message.Type.groupchat
							& message.getBody().contains(":::")) {

						// Group media arrives inline as "name:::base64". The limit of -1 keeps
						// empty trailing parts, so files[1] exists, possibly empty, whenever ":::"
						// is present. In this branch noti stays empty.
						String[] files = message.getBody().split(":::", -1);

						String file_path = "";
						String folder = "";
						if (FileUtil.getType(files[0]) == 1) {
							folder = ChatMgrConstants.SAVE_SOUND_PATH;
							file_path = ChatMgrConstants.SAVE_SOUND_PATH + "/"
									+ files[0];
						} else {
							folder = ChatMgrConstants.SAVE_IMG_PATH;
							file_path = ChatMgrConstants.SAVE_IMG_PATH + "/"
									+ files[0];
						}

						if (!isInsideFolder(folder, file_path)) {
							return;
						}
						FileUtil.saveFileByBase64(files[1], file_path);
						content = file_path;
					} else {
						noti = message.getBody();
						content = noti;
					}
					
					// Room-change notices only trigger a reconnect; nothing is saved or broadcast.
					// The notification check below still runs for them.
					if(message.getBody().contains("[RoomChange")){
						XmppConnection.getInstance().reconnect();
					}else{
						// 保存消息
						ChatItem item = new ChatItem(roomType, roomId, from, "",
								content, sendTime, 0, ChatMgrConstants.USER_NAME);
						// The room is recorded in the new-message table before the item is stored
						// in chat history, and the broadcast is sent only after both writes.
						NewMsgDbHelper.getInstance(GaudetenetApplication.getContext()).saveNewMsg(roomId);
						// 聊天记录
						WeddingPlanerMsgDbHelper.getInstance(
								GaudetenetApplication.getContext()).saveChatMsg(item);
						
						GaudetenetApplication.getContext().sendBroadcast(new Intent("ChatNewMsg"));
					}
					
					// The notification text is the nickname property (empty when absent), then ":
					// ", then noti.
					if (StringUtil.isEmpty(GaudetenetApplication.getChatUserName())) {
						MyAndroidUtil.showNoti(fromMemberName + ": " + noti);
					}
				}
			}
		}
	}
}
