// Replacement for the app's backend (the real one can't be had), for tests and the README's start command:
// everything the server holds, in memory. Starts empty apart from the version record.
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    public final Map<String, Member> members = new LinkedHashMap<>();
    /** sessionCode -> memberId */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** Splash ads (WelcomeAd fields, all strings). */
    public final List<JSONObject> ads = new ArrayList<>();
    /** Stored files by id. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** The Android version record (common/events/Update fields). */
    public JSONObject version;
    private int nextId = 1;

    public Store() {
        setVersion(26, "1.2.0", "", "");
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public synchronized Member addMember(String phone, String password, String petName) {
        Member m = new Member(newId(), phone, password, petName);
        members.put(m.memberId, m);
        return m;
    }

    /** Opens a session for the member and returns its sessionCode. */
    public synchronized String login(String memberId) {
        String code = UUID.randomUUID().toString().replace("-", "");
        sessions.put(code, memberId);
        return code;
    }

    /** The member of a session, null when the code is empty or unknown. */
    public synchronized Member memberOf(String sessionCode) {
        String id = sessionCode == null ? null : sessions.get(sessionCode);
        return id == null ? null : members.get(id);
    }

    /** Publishes the version the app is offered (the installed app is verCode 26). */
    public synchronized void setVersion(int verCode, String verName, String updateContent, String downloadUrl) {
        JSONObject v = new JSONObject(true);
        v.put("verCode", verCode);
        v.put("verName", verName);
        v.put("updateContent", updateContent);
        v.put("downFullUrl", downloadUrl);
        v.put("downloadUrl", downloadUrl);
        v.put("path", "");
        v.put("isCompel4Android", "0");
        v.put("isGuide", "0");
        v.put("isOpenExplorer", 0);
        v.put("minVerCode4Android", 0L);
        v.put("maxVerCode4Android", (long) verCode);
        version = v;
    }

    /** SMS codes sent by the SMSSDK stand-in: zone + " " + phone -> the code that phone received (LoginEndpoints). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();

    public static class StoredFile {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        public StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
