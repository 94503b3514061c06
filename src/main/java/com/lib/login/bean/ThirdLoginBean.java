package com.lib.login.bean;

/**
 * The third-party account a sign-in reports: its id on the platform, nickname, avatar URL and
 * (WeChat) unionid.
 */
public class ThirdLoginBean {
    private String userId;
    private String userName;
    private String userIcon;
    private String unionid;

    public ThirdLoginBean(String userId, String userName, String userIcon, String unionid) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.unionid = unionid;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUnionid() {
        return unionid;
    }
}
