// Stand-in for the QuickSDK framework's user entity; the channel token is the one the channel's
// login gave.
package com.quicksdk.entity;

public class UserInfo {
    private String uid;
    private String userName;
    private String token;

    public void setUID(String uid) { this.uid = uid; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    public String getChannelToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
