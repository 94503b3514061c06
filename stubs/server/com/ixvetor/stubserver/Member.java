// Replacement for the app's backend (the real one can't be had), for tests and the README's start command:
// a member account as the server keeps it (JSON names for replies: server-api.md section 6).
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
}
