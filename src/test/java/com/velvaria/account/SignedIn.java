package com.velvaria.account;

import com.velvaria.entity.UserData;
import com.velvaria.utils.FileManagement;

/** Test set-up: the stand-in's sample user 10001 (李娜) as the signed-in user, as a finished login leaves it. */
final class SignedIn {

    static final String UID = "10001";

    static void asSampleUser() {
        UserData user = new UserData();
        user.setUid(UID);
        user.setNick_name("李娜");
        user.setMobile("13800000001");
        user.setFrom("member");
        FileManagement.setUserData(user);
    }

    private SignedIn() {
    }
}
