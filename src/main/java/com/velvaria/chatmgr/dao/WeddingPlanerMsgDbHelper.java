/*
 * Stores chat messages in a local SQLite table named v2_chat and reads them back as ChatItem lists
 * for paged history and per-conversation summaries. Each saved row has its whos column set to
 * ChatMgrConstants.USER_NAME, and every read or per-conversation delete filters on that value. The
 * constructor opens one writable database that all methods share until closeDb is called. The
 * inner helper creates the table on first open. Each query returns the same eight columns, which
 * are passed by position into the ChatItem constructor.
 */
package com.velvaria.chatmgr.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.chatmgr.model.ChatItem;

import java.util.ArrayList;
import java.util.List;

public class WeddingPlanerMsgDbHelper {
	private SqlLiteHelper		helper;
	private SQLiteDatabase		db;
	/**
	 * Created by the first getInstance call and returned by every later call.
	 */
	private static WeddingPlanerMsgDbHelper instance = null;

	/** 初始消息显示-15条 */
	private final int SHOW_MSG_COUNT = 15;
	/** 更多消息显示-10条 */
	private final int MORE_MSG_COUNT = 10;

	public WeddingPlanerMsgDbHelper(Context context) {
		helper = new SqlLiteHelper(context);
		db = helper.getWritableDatabase();
	}
	
	public static WeddingPlanerMsgDbHelper getInstance(Context context){
		if (instance == null) {
			// Built from the context that GaudetenetApplication.d() returns, not from the
			// argument.
			instance = new WeddingPlanerMsgDbHelper(GaudetenetApplication.d());
		}
		return instance;
	};
	public void clear() {
		// Autoincrement ids start at 1, so id>0 matches every row. The table itself is kept.
		db.delete("v2_chat", "id>?",new String[] {"0"});
	}

	public void closeDb() {
		db.close();
		helper.close();
	}

	public void delChatMsg(String chatName){
		// Removes one conversation for the current owner only. Rows with the same chatName under
		// another whos value stay.
		db.delete("v2_chat", "chatName=? and whos=?",new String[] {chatName,ChatMgrConstants.USER_NAME});
	}
	public List<ChatItem> getChatMsg(String username) {
		List<ChatItem> items = new ArrayList<ChatItem>();
		// The inner query takes the 15 highest ids, which are the newest rows. The outer query
		// sorts them ascending, so the list reads oldest to newest. With 20 stored rows, ids 6–20
		// come back in that order.
		String sql = "select a.chatType,a.chatName,a.username,a.head,a.msg,a.sendDate,a.inOrOut,a.whos from("
				+ "select * from "+"v2_chat"+" where username = ? and whos = ? order by id desc LIMIT "+SHOW_MSG_COUNT+")a order by a.id";
		Cursor cursor = db.rawQuery(sql, new String[] { username,ChatMgrConstants.USER_NAME });
		while (cursor.moveToNext()) {
			ChatItem item = new ChatItem(cursor.getInt(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5),
					cursor.getInt(6),
					cursor.getString(7));
			items.add(item);
		}
		cursor.close();
		return items;
	}
	
	public List<ChatItem> getChatMsgMore(int start,String username) {
		List<ChatItem> items = new ArrayList<ChatItem>();
		// start is the count of newest rows to skip. With 30 rows and start=15, ids 6–15 are
		// returned in ascending order. An offset past the end gives an empty list.
		String sql = "select a.chatType,a.chatName,a.username,a.head,a.msg,a.sendDate,a.inOrOut,a.whos  from("
				+ "select * from "+"v2_chat"+" where userName = ? and whos = ? order by id desc LIMIT "+MORE_MSG_COUNT+" offset "+start+")a order by a.id";		

		Cursor cursor = db.rawQuery(sql, new String[] { username, ChatMgrConstants.USER_NAME });

		while (cursor.moveToNext()) {
			ChatItem item = new ChatItem(cursor.getInt(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5),
					cursor.getInt(6),cursor.getString(7));
			items.add(item);
		}
		cursor.close();
		return items;
	}
	
	/**
	 * 获取各用户最新的一条消息
	 */
	public List<ChatItem> getLastMsg() {
		List<ChatItem> items = new ArrayList<ChatItem>();
		// SQLite fills the other bare columns from the row that holds max(id), so each chatName
		// yields its latest message. Sorting by id descending puts the most recently active
		// conversation first. The ninth column is never read.
		String sql = "select chatType,chatName,username,head,msg,sendDate,inOrOut,whos,max(id) from  "+"v2_chat"+" where whos = ?  GROUP BY " +
				"chatName order by id desc";
		Cursor cursor = db.rawQuery(sql, new String[] { ChatMgrConstants.USER_NAME });
		while (cursor.moveToNext()) {
			ChatItem item = new ChatItem(cursor.getInt(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5),
					cursor.getInt(6),cursor.getString(7));
			items.add(item);
		}
		cursor.close();
		return items;
	}

	public List<ChatItem> getLastMsg(String sName) {
		List<ChatItem> items = new ArrayList<ChatItem>();
		String sql = "select chatType,chatName,username,head,msg,sendDate,inOrOut,whos,max(id) from  "+"v2_chat"+" where " +
				"username like ? and whos = ? " +
				" GROUP BY chatName  order by id desc";
		// The % wrapping matches any username that contains sName. A % or _ inside sName also acts
		// as a wildcard.
		Cursor cursor = db.rawQuery(sql, new String[] { "%"+sName+"%" ,ChatMgrConstants.USER_NAME});
		while (cursor.moveToNext()) {
			ChatItem item = new ChatItem(cursor.getInt(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5),
					cursor.getInt(6),cursor.getString(7));
			items.add(item);
		}
		cursor.close();
		return items;
	}

	public void saveChatMsg(ChatItem item) {
		ContentValues values = new ContentValues();
		values.put("chatType", item.chatType);
		values.put("chatName", item.chatName);
		values.put("username", item.username);
		values.put("head", item.head);
		values.put("msg", item.msg);
		values.put("sendDate", item.sendDate);
		values.put("inOrOut", item.inOrOut);
		// The owner is always the current constant, whatever item.whos holds.
		values.put("whos", ChatMgrConstants.USER_NAME);
		// "id" is the null-column hack, so an empty ContentValues still produces a valid insert.
		// The id itself is assigned by autoincrement.
		db.insert("v2_chat", "id", values);
	}

	private class SqlLiteHelper extends SQLiteOpenHelper {

		/**
		 * The database file has the same name as its only table.
		 */
		private static final String DB_NAME = "v2_chat";
		private static final int DB_VERSION = 1;

		public SqlLiteHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			StringBuffer sql = new StringBuffer();
			sql.append("CREATE TABLE  IF NOT EXISTS ");
			sql.append("v2_chat").append("(");
			/** 唯一id */
			sql.append(" id INTEGER PRIMARY KEY AUTOINCREMENT,");
			/** 聊天类型 */
			sql.append("chatType INTEGER,");
			/** 聊天昵称 客户名称或品牌名称 */
			sql.append("chatName text,");
			/** 用户id */
			sql.append("username text , ");
			/** 头像 */
			sql.append("head text ,");
			/** 消息内容 */
			sql.append("msg text,");
			/** 发送时间 */
			sql.append("sendDate text,");
			/** 收发标识 */
			sql.append("inOrOut INTEGER,");
			/** 属于谁的消息 */
			sql.append("whos text,");
			/*** 备用字段 */
			sql.append("i_filed INTEGER,");
			/*** 备用字段 */
			sql.append("t_field text");
			sql.append(")");
			db.execSQL(sql.toString());
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops the table before recreating it, so every stored message is
			// lost.
			dropTable(db);
			onCreate(db);
		}

		private void dropTable(SQLiteDatabase db) {
			String sql = "DROP TABLE IF EXISTS " + "v2_chat";
			db.execSQL(sql);
		}
	}

}
