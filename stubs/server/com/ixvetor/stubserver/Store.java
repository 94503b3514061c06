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

    // ---- articles ("custominfo"); the record shape is the recommend issue's (server-api.md section 6) ----

    /** customInfoId -> article: customInfoId, memberId, channelId ("" = no channel), infoTitle,
     *  coverImage (= infoImage = shareImg), shareDescribe, items [Section JSON], isPublic I (1 public),
     *  isRecommend I, infoState I (1 passed), isTop I, inputTime L (ms), hits I; articles published from
     *  the editor also keep custominfoPwd, allowreply, isAward, isTopHrtt I and backgroundMusicPath /
     *  backgroundMusicName / backgroundMusicImgPath. Kept in publishing order. */
    public final Map<String, JSONObject> articles = new LinkedHashMap<>();

    // ---- the editor's (showtime) state ----

    /** customInfoId -> memberId: ids issued by custominfo_getCustomInfoId.do, not yet published. */
    public final Map<String, String> reservedIds = new LinkedHashMap<>();
    /** Video upload signatures issued (custominfo_getUploadSign.do) -> memberId. */
    public final Map<String, String> uploadSigns = new LinkedHashMap<>();
    /** Uploaded videos: fileId -> {fileId, videoUrl, coverUrl}. */
    public final Map<String, JSONObject> videos = new LinkedHashMap<>();
    /** Background music catalogue (MusicList fields): [{musicType:{musicTypeId,musicTypeName}, musicList:[{musicId,musicPath,musicName}]}]. */
    public final List<JSONObject> musicLists = new ArrayList<>();
    /** Online music catalogue (OnlineMusicBean fields: songName, song, songer, albumName, picUrl, mp3Url). */
    public final List<JSONObject> onlineMusic = new ArrayList<>();
}
