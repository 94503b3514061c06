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

    // ---- articles ("custominfo") and what hangs on them (server-api.md section 6) ----
    // Records are JSONObjects under the JSON names the app reads; the endpoints copy out the fields
    // each reply needs (never whole records) and add the per-viewer ones (isUpVote, isFollow, ...).

    /** customInfoId -> article: customInfoId, memberId, channelId ("" = no channel), infoTitle,
     *  coverImage (= infoImage = shareImg), shareDescribe, items [Section JSON], isPublic I (1 public),
     *  isRecommend I, infoState I (1 passed), isTop I, inputTime L (ms), hits I, isSymposium "1" +
     *  symposiumId for a list entry that opens a symposium. Kept in publishing order. */
    public final Map<String, JSONObject> articles = new LinkedHashMap<>();

    /** Adds a published, public, recommended article of the member (channelId "" = only in "推荐"). */
    public synchronized JSONObject addArticle(String memberId, String title, String channelId) {
        JSONObject a = new JSONObject(true);
        String id = newId();
        a.put("customInfoId", id);
        a.put("memberId", memberId);
        a.put("channelId", channelId == null ? "" : channelId);
        a.put("infoTitle", title);
        a.put("coverImage", "");
        a.put("shareDescribe", "");
        a.put("items", new ArrayList<JSONObject>());
        a.put("isPublic", 1);
        a.put("isRecommend", 1);
        a.put("infoState", 1);
        a.put("isTop", 0);
        a.put("inputTime", System.currentTimeMillis());
        a.put("hits", 0);
        articles.put(id, a);
        return a;
    }

    /** The path of an article's page on the server (its infoContentFullUrl is url(articlePath(id))). */
    public static String articlePath(String customInfoId) {
        return "/custominfo/page/" + customInfoId + ".html";
    }

    // ---- collects, reports (CommonEndpoints) ----

    /** Collects ("marks"), oldest first: membermarkId, memberId, membermarkBusId (= customInfoId),
     *  membermarkTitle, membermarkInfoType ("1" article), inputTime L (ms). */
    public final List<JSONObject> marks = new ArrayList<>();
    /** The report reasons offered (Report fields); the last one is "other", with a free text. */
    public final List<JSONObject> informCauses = seedInformCauses("色情低俗", "广告骚扰", "政治敏感", "侵权抄袭", "其他");
    /** Reports received: informTargetType, informRelId, informCauseType, informDescribe, memberId, inputTime L. */
    public final List<JSONObject> informs = new ArrayList<>();

    private static List<JSONObject> seedInformCauses(String... names) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            JSONObject c = new JSONObject(true);
            c.put("dataId", i + 1);
            c.put("dataKey", "informCauseType");
            c.put("dataName", names[i]);
            c.put("dataValue", String.valueOf(i + 1));
            c.put("explain", "");
            c.put("orderCode", i + 1);
            c.put("state", 0);
            list.add(c);
        }
        return list;
    }

    /** The member's collect of the article, null when he has none. */
    public synchronized JSONObject markOf(String memberId, String customInfoId) {
        for (JSONObject m : marks) {
            if (m.getString("memberId").equals(memberId) && m.getString("membermarkBusId").equals(customInfoId)) {
                return m;
            }
        }
        return null;
    }
}
