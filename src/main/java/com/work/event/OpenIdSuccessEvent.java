/*
 * Event payload with open ID, nickname, picture, mobile and type strings; the constructor takes
 * mobile before type.
 */
package com.work.event;

public class OpenIdSuccessEvent {
    public String openID, nickname, pic, type, mobile;

    public OpenIdSuccessEvent(String openID, String nickname, String pic, String mobile, String type) {
        this.openID = openID;
        this.nickname = nickname;
        this.pic = pic;
        this.type = type;
        this.mobile = mobile;
    }
}
