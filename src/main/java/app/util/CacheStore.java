/*
 * Wraps SharedPreferences, with a file name and a key on every call. Each call reopens the named
 * file through the application context and reads or writes one entry. Writes use commit, so they
 * finish before the method returns. Objects are turned into bytes by Java serialization and then
 * into a single-line Base64 string; getObject reverses these steps. Per-id texts are kept as one
 * JSON object inside a single string entry, which is read and rewritten whole on every put.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Key-value store behind AppCache: every value lives in the SharedPreferences file fileName under
 * key. Objects are stored serialized (they must be Serializable) and Base64-encoded.
 */
public class CacheStore {

    /**
     * Lazily created on the first getInstance call; the class keeps no other state.
     */
    private static CacheStore instance;

    public static synchronized CacheStore getInstance() {
        if (instance == null) {
            instance = new CacheStore();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context, String fileName) {
        // Because the application context is used, any Context passed in, even a short-lived
        // Activity, reaches the same private file.
        return context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void putString(Context context, String fileName, String key, String value) {
        // commit writes synchronously; its success flag is dropped here and in the other plain
        // setters.
        prefs(context, fileName).edit().putString(key, value).commit();
    }

    public String getString(Context context, String fileName, String key, String defaultValue) {
        return prefs(context, fileName).getString(key, defaultValue);
    }

    public void putInt(Context context, String fileName, String key, int value) {
        prefs(context, fileName).edit().putInt(key, value).commit();
    }

    /** 0 when nothing is stored. */
    public int getInt(Context context, String fileName, String key) {
        // An int stored under a different type would throw ClassCastException here, as in every
        // typed getter.
        return prefs(context, fileName).getInt(key, 0);
    }

    public int getIntWithDefault(Context context, String fileName, String key, int defaultValue) {
        return prefs(context, fileName).getInt(key, defaultValue);
    }

    public void putLong(Context context, String fileName, String key, long value) {
        prefs(context, fileName).edit().putLong(key, value).commit();
    }

    public long getLong(Context context, String fileName, String key, long defaultValue) {
        return prefs(context, fileName).getLong(key, defaultValue);
    }

    public void putBoolean(Context context, String fileName, String key, boolean value) {
        prefs(context, fileName).edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(Context context, String fileName, String key, boolean defaultValue) {
        return prefs(context, fileName).getBoolean(key, defaultValue);
    }

    /** false when nothing is stored. */
    public boolean getBooleanWithoutDefault(Context context, String fileName, String key) {
        return prefs(context, fileName).getBoolean(key, false);
    }

    /** Stores a Serializable value; null removes the key. Returns whether it was written. */
    public boolean putObject(Context context, String fileName, String key, Object value) {
        // A null value deletes the key and reports success, so putObject(..., null) and remove
        // behave alike.
        if (value == null) {
            prefs(context, fileName).edit().remove(key).commit();
            return true;
        }
        // A value that is not Serializable is refused before any stream opens. A non-serializable
        // field inside it still throws NotSerializableException, an IOException, which returns
        // false below.
        if (!(value instanceof Serializable)) {
            return false;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            oos.close();
            // NO_WRAP keeps the text on one line; getObject must decode with the same flag.
            String encoded = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            // The result is commit's, false when the write to disk failed.
            return prefs(context, fileName).edit().putString(key, encoded).commit();
        } catch (IOException e) {
            return false;
        }
    }

    /** The stored value (cast it to the type saved under this key), or null. */
    public Object getObject(Context context, String fileName, String key) {
        String encoded = prefs(context, fileName).getString(key, null);
        // A missing or empty entry returns null before any decoding.
        if (encoded == null || encoded.length() == 0) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(Context context, String fileName, String key) {
        prefs(context, fileName).edit().remove(key).commit();
    }

    public void removeAll(Context context, String fileName) {
        prefs(context, fileName).edit().clear().commit();
    }

    /**
     * Keeps one text per id: the file fileName holds, under valuekeyname + "Chache", a JSON object
     * that maps each id to {valuekeyname: text}. Other ids stored there are kept.
     */
    public void putCommentData(Context context, String valuekeyname, String text, String id, String fileName) {
        // E.g. valuekeyname "draft" keeps every id's text under the key "draftChache".
        String key = valuekeyname + "Chache";
        // A missing or unparsable entry yields an empty object, so a corrupt entry is replaced
        // rather than making the put fail.
        JSONObject all = readJson(prefs(context, fileName).getString(key, ""));
        try {
            JSONObject entry = new JSONObject();
            entry.put(valuekeyname, text);
            // Each id maps to a JSON text, not a nested object: id "7" and text "hi" store
            // {"7":"{\"draft\":\"hi\"}"}, and getStringFrom must parse twice.
            all.put(id, entry.toString());
            prefs(context, fileName).edit().putString(key, all.toString()).commit();
        } catch (JSONException e) {
            // id is null: nothing to store under
        }
    }

    /** The text putCommentData stored for id, or "" when there is none. */
    public String getStringFrom(Context context, String valuekeyname, String id, String fileName) {
        JSONObject all = readJson(prefs(context, fileName).getString(valuekeyname + "Chache", ""));
        // A null id skips the lookup; an absent id yields "".
        String entry = id == null ? "" : all.optString(id, "");
        if (entry.length() == 0) {
            return "";
        }
        // The second parse reads the inner text; if it lacks the valuekeyname field, the result is
        // "".
        return readJson(entry).optString(valuekeyname, "");
    }

    private static JSONObject readJson(String text) {
        // Null or empty text gives an empty object without trying to parse it.
        if (text == null || text.length() == 0) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
