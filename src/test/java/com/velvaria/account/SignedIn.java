package com.velvaria.account;

import com.velvaria.entity.UserData;
import com.velvaria.utils.FileManagement;

/** Test set-up: the stand-in's sample user 10001 (李娜) as the signed-in user, as a finished login leaves it. */
public final class SignedIn {

    static final String UID = "10001";

    public static void asSampleUser() {
        UserData user = new UserData();
        user.setUid(UID);
        user.setNick_name("李娜");
        user.setMobile("13800000001");
        user.setFrom("member");
        FileManagement.setUserData(user);
    }

    /** Another stored user, given as the fields a login stores (UserData.parseJsonData). */
    static void as(String userJson) {
        UserData user = new UserData();
        try {
            user.parseJsonData(new org.json.JSONObject(userJson));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        FileManagement.setUserData(user);
    }

    /** The "count" the stand-in answers for a list path (other tests in the same run may add records). */
    static int countAt(String path) throws org.json.JSONException {
        return new org.json.JSONObject(com.velvaria.liveshow.OnScreen.standIn(path)).getInt("count");
    }

    private SignedIn() {
    }
}
