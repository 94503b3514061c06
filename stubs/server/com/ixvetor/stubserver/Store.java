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

    // ---- articles ("custominfo") and what hangs on them ----
    // Records are JSONObjects under the JSON names the app reads; the endpoints copy out the fields
    // each reply needs (never whole records) and add the per-viewer ones (isUpVote, isFollow, ...).

    /** customInfoId -> article: customInfoId, memberId, channelId ("" = no channel), infoTitle,
     *  coverImage (= infoImage = shareImg), shareDescribe, items [Section JSON], isPublic I (1 public),
     *  isRecommend I, infoState I (1 passed), isTop I, inputTime L (ms), hits I, isSymposium "1" +
     *  symposiumId for a list entry that opens a symposium. Kept in publishing order. */
    public final Map<String, JSONObject> articles = new LinkedHashMap<>();
    /** memberId + "/" + customInfoId -> the member's vote on the article, 1 like or -1 dislike. */
    public final Map<String, Integer> votes = new LinkedHashMap<>();
    /** memberId -> ids of the members he follows, in following order. */
    public final Map<String, List<String>> follows = new LinkedHashMap<>();
    /** Channel tabs {channelId, typeName}; the first ("推荐") lists every public article. Configuration:
     *  a new install has these. */
    public final List<JSONObject> channels = seedChannels("1", "推荐", "2", "旅行", "3", "美食", "4", "生活");
    /** Banners (BannerList fields) of a channel's first page, by channelId. */
    public final Map<String, List<JSONObject>> banners = new LinkedHashMap<>();
    /** symposiumId -> symposium: symposiumId, memberId, symposiumTitle, symposiumIllustration,
     *  symposiumImgList [S], symposiumShareImg, articleIds [S], hits I. */
    public final Map<String, JSONObject> symposia = new LinkedHashMap<>();

    private static List<JSONObject> seedChannels(String... idAndName) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i + 1 < idAndName.length; i += 2) {
            JSONObject c = new JSONObject(true);
            c.put("channelId", idAndName[i]);
            c.put("typeName", idAndName[i + 1]);
            list.add(c);
        }
        return list;
    }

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

    /** Adds a banner to a channel's first page; relType "1" inner page, "2" article, "3" symposium. */
    public synchronized JSONObject addBanner(String channelId, String img, String url, String relType, String relId) {
        JSONObject b = new JSONObject(true);
        b.put("bannerId", newId());
        b.put("bannerImg", img);
        b.put("bannerUrl", url);
        b.put("bannerTitle", "");
        b.put("isExtBrowsers", "0");
        b.put("bannerRelType", relType);
        b.put("bannerRelId", relId);
        b.put("orderCode", 0);
        List<JSONObject> list = banners.get(channelId);
        if (list == null) {
            banners.put(channelId, list = new ArrayList<>());
        }
        list.add(b);
        return b;
    }

    /** Adds a symposium of the member gathering the given articles (in that order). */
    public synchronized JSONObject addSymposium(String memberId, String title, String illustration,
                                                List<String> imgList, List<String> articleIds) {
        JSONObject s = new JSONObject(true);
        String id = newId();
        s.put("symposiumId", id);
        s.put("memberId", memberId);
        s.put("symposiumTitle", title);
        s.put("symposiumIllustration", illustration);
        s.put("symposiumImgList", new ArrayList<>(imgList));
        s.put("symposiumShareImg", imgList.isEmpty() ? "" : imgList.get(0));
        s.put("articleIds", new ArrayList<>(articleIds));
        s.put("hits", 0);
        symposia.put(id, s);
        return s;
    }

    /** The member's vote on the article: 1, -1, or 0 for none (or no member). */
    public synchronized int voteOf(String memberId, String customInfoId) {
        Integer v = memberId == null ? null : votes.get(memberId + "/" + customInfoId);
        return v == null ? 0 : v;
    }

    /** Sets (value 1 or -1) or withdraws (value 0) the member's vote on the article. */
    public synchronized void setVote(String memberId, String customInfoId, int value) {
        if (value == 0) {
            votes.remove(memberId + "/" + customInfoId);
        } else {
            votes.put(memberId + "/" + customInfoId, value);
        }
    }

    /** Likes minus dislikes of the article. */
    public synchronized int voteNum(String customInfoId) {
        int n = 0;
        for (Map.Entry<String, Integer> e : votes.entrySet()) {
            if (e.getKey().endsWith("/" + customInfoId)) {
                n += e.getValue();
            }
        }
        return n;
    }

    /** The vote label the lists show: "投票" when no votes count, else the number. */
    public synchronized String voteNumShow(String customInfoId) {
        int n = voteNum(customInfoId);
        return n == 0 ? "投票" : String.valueOf(n);
    }

    public synchronized boolean isFollowing(String memberId, String relMemberId) {
        List<String> list = memberId == null ? null : follows.get(memberId);
        return list != null && list.contains(relMemberId);
    }

    /** Adds (idempotent) or removes the follow edge memberId -> relMemberId. */
    public synchronized void setFollowing(String memberId, String relMemberId, boolean following) {
        List<String> list = follows.get(memberId);
        if (list == null) {
            follows.put(memberId, list = new ArrayList<>());
        }
        list.remove(relMemberId);
        if (following) {
            list.add(relMemberId);
        }
    }

    /** The path of an article's page on the server (its infoContentFullUrl is url(articlePath(id))). */
    public static String articlePath(String customInfoId) {
        return "/custominfo/page/" + customInfoId + ".html";
    }

    /** The reply fields every article list shares (NewList, InfoList, PersonPublishInfo, CollectInfo),
     *  as the viewer (null = logged out) sees them; infoContentFullUrl is the caller's to add. */
    public synchronized JSONObject articleView(JSONObject a, String viewerId) {
        String id = a.getString("customInfoId");
        Member author = members.get(a.getString("memberId"));
        JSONObject v = new JSONObject(true);
        v.put("customInfoId", id);
        v.put("infoTitle", a.getString("infoTitle"));
        v.put("coverImage", a.getString("coverImage"));
        v.put("infoImage", a.getString("coverImage"));
        v.put("shareImg", a.getString("coverImage"));
        v.put("shareDescribe", a.getString("shareDescribe"));
        v.put("memberId", a.getString("memberId"));
        v.put("memberPetName", author == null ? "" : author.petName);
        v.put("memberSmallImg", author == null ? "" : author.headImg);
        v.put("hits", String.valueOf(a.getIntValue("hits")));
        v.put("voteNum", voteNum(id));
        v.put("voteNumShow", voteNumShow(id));
        int mine = voteOf(viewerId, id);
        v.put("isUpVote", mine == 1 ? 1 : 0);
        v.put("isDownVote", mine == -1 ? 1 : 0);
        v.put("isRecommend", a.getIntValue("isRecommend"));
        v.put("inputTime", a.getLongValue("inputTime"));
        v.put("inputDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(a.getLongValue("inputTime"))));
        v.put("isSymposium", "1".equals(a.getString("isSymposium")) ? "1" : "0");
        v.put("symposiumId", a.getString("symposiumId") == null ? "" : a.getString("symposiumId"));
        return v;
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

    // ---- messages, customer service, rewards, headline applications (MineEndpoints) ----

    /** Message-centre rows (Message fields; inputTime as display text) of the member ownerId, oldest
     *  first; created ms in "created". dataType "3" rows are customer-service sessions (fromId =
     *  serviceId, count = staff replies not yet read). */
    public final List<JSONObject> msgCenter = new ArrayList<>();
    /** System messages, oldest first: memberMsgId, memberId, memberMsgTitle, memberMsgContent,
     *  inputTime L (ms), isRead "1"/"0", customInfoId ("" none). */
    public final List<JSONObject> systemMessages = new ArrayList<>();
    /** Customer-service sessions by serviceId: serviceId, memberId, isEnd "1"/"0", items [KefuMessage
     *  ListBean: itemId, serviceId, title, content, imgUrl [S], roleType "0" member / "1" staff,
     *  memberName, headImg, inputTime S]. */
    public final Map<String, JSONObject> services = new LinkedHashMap<>();
    /** Reward accounts by memberId (MemberAccount fields: isward, memberId, totalMoney, unclaimedMoney,
     *  withdrawFee, withdrawMixMoney). */
    public final Map<String, JSONObject> accounts = new LinkedHashMap<>();
    /** Headline-account applications by memberId (ApplyTopTenInfo fields, auditStatus "0" refused,
     *  "1" in review, "2" passed). No entry: the member may apply ("3"). */
    public final Map<String, JSONObject> topHrtt = new LinkedHashMap<>();

    static String time(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ms));
    }

    /** Sends the member a system message (customInfoId null or "" = none) and returns it. */
    public synchronized JSONObject addSystemMessage(String memberId, String title, String content, String customInfoId) {
        JSONObject m = new JSONObject(true);
        m.put("memberMsgId", newId());
        m.put("memberId", memberId);
        m.put("memberMsgTitle", title);
        m.put("memberMsgContent", content);
        m.put("inputTime", System.currentTimeMillis());
        m.put("isRead", "0");
        m.put("customInfoId", customInfoId == null ? "" : customInfoId);
        systemMessages.add(m);
        return m;
    }

    /** Adds a message-centre row for ownerId about what member "from" did (operName, e.g. "赞了你")
     *  on an article (customInfoId, or null), unread. */
    public synchronized JSONObject addMessage(String ownerId, String fromId, String operName, String text, String customInfoId) {
        Member from = members.get(fromId);
        JSONObject row = newRow(ownerId, "1");
        row.put("memberId", fromId);
        row.put("memberName", from == null ? "" : from.petName);
        row.put("headImage", from == null ? "" : from.headImg);
        row.put("operName", operName);
        row.put("msgContent", text);
        row.put("commentType", "1");
        JSONObject a = customInfoId == null ? null : articles.get(customInfoId);
        if (a != null) {
            Member author = members.get(a.getString("memberId"));
            row.put("customInfoId", customInfoId);
            row.put("infoTitle", a.getString("infoTitle"));
            row.put("infoImage", a.getString("coverImage"));
            row.put("infoMemberId", a.getString("memberId"));
            row.put("infoMemberImg", author == null ? "" : author.headImg);
        }
        msgCenter.add(row);
        return row;
    }

    JSONObject newRow(String ownerId, String dataType) {
        long now = System.currentTimeMillis();
        JSONObject row = new JSONObject(true);
        row.put("msgCenterId", newId());
        row.put("ownerId", ownerId);
        row.put("dataType", dataType);
        row.put("isRead", "0");
        row.put("count", 0);
        row.put("created", now);
        row.put("inputTime", time(now));
        for (String k : new String[]{"commentType", "memberName", "memberId", "msgContent", "fromId", "headImage",
                "operName", "title", "infoTitle", "infoImage", "infoMemberId", "infoMemberImg", "customInfoId",
                "replyMemberId", "replyMemberName", "userName"}) {
            row.put(k, "");
        }
        return row;
    }

    /** Customer service answers in a session (and may end it): the member's centre row shows it unread. */
    public synchronized void staffReply(String serviceId, String content, boolean end) {
        JSONObject service = services.get(serviceId);
        JSONObject item = new JSONObject(true);
        item.put("itemId", newId());
        item.put("serviceId", serviceId);
        item.put("title", "");
        item.put("content", content);
        item.put("imgUrl", new ArrayList<String>());
        item.put("roleType", "1");
        item.put("memberName", "客服");
        item.put("headImg", "");
        item.put("inputTime", time(System.currentTimeMillis()));
        service.getJSONArray("items").add(item);
        if (end) {
            service.put("isEnd", "1");
        }
        for (JSONObject row : msgCenter) {
            if (serviceId.equals(row.getString("fromId")) && "3".equals(row.getString("dataType"))) {
                row.put("count", row.getIntValue("count") + 1);
                row.put("msgContent", content);
                row.put("isRead", "0");
            }
        }
    }

    /** The member's reward account (a new one: rewards off, no money). */
    public synchronized JSONObject accountOf(String memberId) {
        JSONObject a = accounts.get(memberId);
        if (a == null) {
            a = new JSONObject(true);
            a.put("isward", "0");
            a.put("memberId", memberId);
            a.put("totalMoney", 0.0);
            a.put("unclaimedMoney", 0.0);
            a.put("withdrawFee", "5");
            a.put("withdrawMixMoney", "100");
            accounts.put(memberId, a);
        }
        return a;
    }

    /** The reviewer's decision on the member's application: passed, or refused with a reason. */
    public synchronized void auditTopHrtt(String memberId, boolean passed, String refuseExplain) {
        JSONObject app = topHrtt.get(memberId);
        app.put("auditStatus", passed ? "2" : "0");
        app.put("refuseExplain", passed ? "" : refuseExplain);
    }

    // ---- the article editor's (showtime) state ----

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
