/*
 * Wraps Android SharedPreferences files, each named by the caller, in one lazily created instance.
 * Each method opens the named file in private mode on every call and reads or writes one key.
 * Objects are stored by Java-serializing them, Base64-encoding the bytes and saving the result as
 * a string. getObject reverses those steps, so anything saved with savaObject must be read back
 * with getObject under the same file name and key. Every write uses commit, which writes
 * synchronously, but only savaObject reports the outcome.
 */
package com.velvaria.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvaria.app.GaudetenetApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.mina.util.Base64;

/**
 * SharedPreferences 工具类
 *
 */
public class SharedPreferencesSava {

	/**
	 * Created on the first getInstance call; the class holds no other state, so each method works
	 * only on the preferences file named by its arguments.
	 */
	private static SharedPreferencesSava instance = null;

	public static SharedPreferencesSava getInstance() {

		if (instance == null) {
			instance = new SharedPreferencesSava();

		}

		return instance;
	}

	/**
	 * @param context
	 *            上下文
	 * @param spName
	 *            SharedPreferences name
	 * @param key :
	 *            key
	 * @param value :
	 *            要保存的对象
	 * @return
	 */
	public boolean savaObject(Context context, String spName, String key, Object value) {
		boolean result = false;
		if (value == null)
			return result;
		// The file is opened through the application context rather than the passed context, so
		// the context argument plays no part in saving.
		SharedPreferences userSP = GaudetenetApplication.getAppContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			// The value and everything it references must be Serializable; otherwise writeObject
			// throws an IOException and false is returned.
			oos.writeObject(value);
			String oAuth_Base64 = new String(Base64.encodeBase64(baos.toByteArray()));
			// commit reports whether the write reached storage, and that boolean becomes the
			// method's result.
			result = userSP.edit().putString(key, oAuth_Base64).commit();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}
				if (baos != null) {
					baos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 返回放在finally中，其他异常也只返回当前结果
			return result;
		}
	}

	public Object getObject(Context context, String spName, String key) {
		Object value = null;
		SharedPreferences userSP = context.getSharedPreferences(spName, Context.MODE_PRIVATE);

		String perference = userSP.getString(key, "");
		byte[] base64 = Base64.decodeBase64(perference.getBytes());
		ByteArrayInputStream bais = new ByteArrayInputStream(base64);
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(bais);
			// Any failure while decoding or deserializing is swallowed, including stored bytes
			// whose class no longer matches, so null is returned whenever reading fails.
			value = ois.readObject();
		} catch (Exception e) {
		} finally {
			try {
				if (ois != null) {
					ois.close();
				}
				if (bais != null) {
					bais.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * 移除指定key
	 */
	public void removeAct(Context ctx, String PRENAME, String name) {

		SharedPreferences preferences = ctx.getSharedPreferences(PRENAME, Context.MODE_PRIVATE);
		// Removing a key that does not exist leaves the file unchanged.
		preferences.edit().remove(name).commit();
	}

	/**
	 * 设置int值
	 */
	public void setIntValue(Context ctx, String PRENAME, String PRE_KEY, int VALUE) {

		SharedPreferences.Editor editor = ctx.getSharedPreferences(PRENAME, Context.MODE_PRIVATE).edit();
		editor.putInt(PRE_KEY, VALUE).commit();
	}

	/**
	 * 获取int值 默认值为0
	 * 
	 * @param ctx
	 * @param PRENAME
	 * @param PREKEY
	 * @return
	 */
	public int getIntValue(Context ctx, String PRENAME, String PREKEY) {

		// Delegates with 0 as the default, so a stored 0 and an absent key cannot be told apart.
		return getIntValue(ctx, PRENAME, PREKEY, 0);
	}

	/**
	 * 获取int值
	 * 
	 * @param ctx
	 * @param PRENAME
	 * @param PREKEY
	 * @param def
	 *            默认值
	 * @return
	 */
	public int getIntValue(Context ctx, String PRENAME, String PREKEY, int def) {

		SharedPreferences sp = ctx.getSharedPreferences(PRENAME, Context.MODE_PRIVATE);
		// getInt throws ClassCastException if the key holds another type, such as a value written
		// by setLongValue.
		return sp.getInt(PREKEY, def);
	}

	/**
	 * 设置float值
	 */
	public void setFloatValue(Context ctx, String PRENAME, String PRE_KEY, float VALUE) {

		SharedPreferences.Editor editor = ctx.getSharedPreferences(PRENAME, Context.MODE_PRIVATE).edit();
		editor.putFloat(PRE_KEY, VALUE).commit();
	}

	public float getFloatValue(Context ctx, String PRENAME, String PREKEY) {

		SharedPreferences sp = ctx.getSharedPreferences(PRENAME, Context.MODE_PRIVATE);
		// An absent key reads as 0.0f, the same as a stored zero.
		return sp.getFloat(PREKEY, (float) 0.0);
	}

	/**
	 * 设置boolean值
	 */
	public void setBooleanValue(Context ctx, String PRENAME, String PRE_KEY, boolean VALUE) {

		SharedPreferences.Editor editor = ctx.getSharedPreferences(PRENAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(PRE_KEY, VALUE).commit();
	}

	/**
	 * 获取boolean值，默认值false
	 * 
	 * @param ctx
	 * @param PRENAME
	 * @param PREKEY
	 * @return
	 */
	public boolean getBooleanValue(Context ctx, String PRENAME, String PREKEY) {

		SharedPreferences sp = ctx.getSharedPreferences(PRENAME, Context.MODE_PRIVATE);
		return sp.getBoolean(PREKEY, false);
	}

	// 获取一个本地item
	public boolean getBooleanValue(Context ctx, String prefileName, String key, boolean defaultValue) {
		SharedPreferences sp = ctx.getSharedPreferences(prefileName, Context.MODE_PRIVATE);
		return sp.getBoolean(key, defaultValue);
	}
	//保存一个本地 long型
	public void setLongValue(Context ctx, String prefileName,
			String key, long value) {					
			SharedPreferences.Editor editor = ctx.getSharedPreferences(prefileName,Context.MODE_PRIVATE).edit();
		    editor.putLong(key, value).commit();
		}
    //获取一个本地 long型
	public long getLongValue(Context ctx, String prefileName,
			String key,long defValue) {
			SharedPreferences sp = ctx.getSharedPreferences(prefileName,Context.MODE_PRIVATE);
			return sp.getLong(key, defValue);		
		}

	/**
	 * @param ctx
	 * @param fileName
	 *            文件名
	 */
	public void clearByFileName(Context ctx, String fileName) {

		// Removes every key in the named file, including objects saved through savaObject.
		ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().commit();
	}

	/**
	 * 
	 * @param ctx
	 * @param prefileName
	 *            SharedPreferences文件
	 * @param key
	 * @return
	 */
	public String getStringValue(Context ctx, final String prefileName, final String key, final String defaultValue) {
		SharedPreferences sp = ctx.getSharedPreferences(prefileName, Context.MODE_PRIVATE);
		String value = defaultValue;
		// The contains check makes an absent key return defaultValue; for a present key, getString
		// is handed the same default.
		if (sp != null && sp.contains(key)) {
				value = sp.getString(key, defaultValue);
		}
		return value;
	}
	public void setStringValue(Context ctx, String fileName, String key, String value){
		SharedPreferences sp = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		// In SharedPreferences, putting a null string removes the key.
		sp.edit().putString(key, value).commit();
	}
}
