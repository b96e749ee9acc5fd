package com.velvaria.chatmgr.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.chatmgr.constant.ChatMgrConstants;

/**
 * Unread chat messages, counted per chat and per logged-in chat account: the badges read
 * getMsgCount, opening a chat clears its count.
 */
public class NewMsgDbHelper {
	private static NewMsgDbHelper instance = null;
	private final SQLiteDatabase db;

	private NewMsgDbHelper(Context context) {
		db = new SqlLiteHelper(context).getWritableDatabase();
	}

	public static synchronized NewMsgDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new NewMsgDbHelper(GaudetenetApplication.getInstance() != null
					? GaudetenetApplication.getInstance() : context.getApplicationContext());
		}
		return instance;
	}

	/** Counts one more unread message of the chat. */
	public void saveNewMsg(String chatName) {
		Cursor cursor = db.rawQuery("select msgCount from v2_new_msg where chatName = ? and whos = ?",
				new String[] { chatName, ChatMgrConstants.USER_NAME });
		int count = cursor.moveToFirst() ? cursor.getInt(0) : -1;
		cursor.close();
		ContentValues values = new ContentValues();
		values.put("msgCount", count < 0 ? 1 : count + 1);
		if (count < 0) {
			values.put("chatName", chatName);
			values.put("whos", ChatMgrConstants.USER_NAME);
			db.insert("v2_new_msg", null, values);
		} else {
			db.update("v2_new_msg", values, "chatName = ? and whos = ?",
					new String[] { chatName, ChatMgrConstants.USER_NAME });
		}
	}

	/** The unread messages of one chat. */
	public int getMsgCount(String chatName) {
		Cursor cursor = db.rawQuery("select msgCount from v2_new_msg where chatName = ? and whos = ?",
				new String[] { chatName, ChatMgrConstants.USER_NAME });
		int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return count;
	}

	/** The unread messages of all chats of the logged-in account. */
	public int getMsgCount() {
		Cursor cursor = db.rawQuery("select sum(msgCount) from v2_new_msg where whos = ?",
				new String[] { ChatMgrConstants.USER_NAME });
		int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return count;
	}

	public void delNewMsg(String chatName) {
		db.delete("v2_new_msg", "chatName = ? and whos = ?", new String[] { chatName, ChatMgrConstants.USER_NAME });
	}

	private static class SqlLiteHelper extends SQLiteOpenHelper {
		SqlLiteHelper(Context context) {
			super(context, "v2_new_msg", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS v2_new_msg(id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " chatName text, msgCount INTEGER, whos text)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS v2_new_msg");
			onCreate(db);
		}
	}
}
