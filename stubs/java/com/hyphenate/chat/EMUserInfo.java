// Stand-in for the Hyphenate (Easemob) IM SDK, which can't be had here: a user's profile kept by the IM service.
package com.hyphenate.chat;

/**
 * Plain holder of one user's profile fields; EMUserInfoManager.updateOwnInfo overwrites userId
 * with the logged-in user's id.
 */
public class EMUserInfo {

    private String userId;
    private String nickname;
    private String avatarUrl;
    private String birth;
    private String phoneNumber;
    private int gender;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
