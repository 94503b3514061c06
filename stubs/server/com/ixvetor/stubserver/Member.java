// Replacement for the app's backend (the real one can't be had), for tests and the README's start command:
// a member account as the server keeps it.
package com.ixvetor.stubserver;

public class Member {
    public final String memberId;
    public String phone;
    public String password;
    public String petName;
    public String headImg = "";

    public Member(String memberId, String phone, String password, String petName) {
        this.memberId = memberId;
        this.phone = phone;
        this.password = password;
        this.petName = petName;
    }

    // login (LoginEndpoints)
    /** Area code of the phone, e.g. "86". */
    public String zone;
    /** 0 registered by phone, 1 WeChat, 2 QQ, 3 Sina, 4 Facebook, 5 Twitter. */
    public int regType;
    /** The account id on the third-party platform (regType 1-5). */
    public String otherUserId;
    public String unionid;

    // profile (MineEndpoints: member_updateMember.do, member_uploadBackgroundImg.do)
    public String signInfo = "";
    /** "1" man, "0" woman, "" not set. */
    public String sex = "";
    public String birthday = "";
    public String email = "";
    public String shareTitle = "";
    public String shareDescribe = "";
    public String backgroundImg = "";
}
