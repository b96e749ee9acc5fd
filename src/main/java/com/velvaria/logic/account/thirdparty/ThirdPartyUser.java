package com.velvaria.logic.account.thirdparty;

/**
 * The profile a third-party platform hands over on sign-in: avatar, nickname, platform user id and
 * gender ("man" or "women").
 */
public class ThirdPartyUser {

    private String face;
    private String nickName;
    private String userId;
    private String gender;

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
