// Replacement for the app's backend (the real one can't be had), for tests and the README's start command:
// the mine tab's calls: a member's page detail and own counts, profile and background updates, fans and
// follows lists, own and another member's published lists (pinned first, then newest), pin / unpin, the
// collected list, and which local drafts exist as published articles; the message centre (rows, delete,
// clear), system messages (list, one, read, delete, clear, all read, unread count), customer-service tickets
// and their dialogue (a ticket opens a session and a centre row; replies append to it), the reward setting,
// and the headline-account application (check, register, submit, status, reset).
// Lists page by lastId (the last row's id) in pages of PAGE rows; the message lists newest first.
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class MineEndpoints {

    static final int PAGE = 10;

    /** Fields of ApplyTopTenInfo other than topHrttAuidtImg (all strings). */
    static final String[] HRTT_FIELDS = {"topHrttId", "auditStatus", "auditType", "subscribeName", "subscribeIntroduce",
            "headPortrait", "idName", "idNumber", "idPhoto", "businessLicense", "email", "telphoneNumber", "mobilePhone",
            "location", "infoName", "infoAddress", "note", "refuseExplain"};

    private MineEndpoints() {
    }

    static void register(AppServer s) {
        Store st = s.store;
        s.on("member_getMemberInfoPageDetail.do", r -> {
            Member viewer = st.memberOf(r.sessionCode);
            JSONObject q = r.body.getJSONObject("member");
            Member m = q == null ? null : st.members.get(q.getString("memberId"));
            if (m == null) {
                throw ApiError.fail("会员不存在");
            }
            boolean own = viewer == m;
            JSONObject d = new JSONObject(true);
            d.put("memberId", m.memberId);
            d.put("memberPetName", m.petName);
            d.put("memberSmallImg", m.headImg);
            d.put("memberBackgroundImg", m.backgroundImg);
            d.put("signInfo", m.signInfo);
            d.put("fansCount", String.valueOf(fansOf(st, m.memberId).size()));
            d.put("myFollowCount", String.valueOf(followsOf(st, m.memberId).size()));
            d.put("memberInfoCount", String.valueOf(published(st, m.memberId, own).size()));
            d.put("markInfoCount", marksOf(st, m.memberId).size());
            d.put("isFollow", viewer != null && st.isFollowing(viewer.memberId, m.memberId) ? "1" : "0");
            d.put("shareTitle", m.shareTitle.isEmpty() ? m.petName : m.shareTitle);
            d.put("shareDescribe", m.shareDescribe);
            d.put("shareImg", m.headImg);
            d.put("shareMemberFullUrl", s.url("/member/" + m.memberId + ".html"));
            d.put("membermsgUnReadCount", own ? unreadSystem(st, m.memberId) : 0);
            d.put("msgcenterUnReadCount", own ? unreadCentre(st, m.memberId) : 0);
            return d;
        });
        s.on("member_getCustomInfoCount.do", r -> {
            Member m = s.requireMember(r);
            JSONObject c = new JSONObject(true);
            c.put("publishInfoCount", String.valueOf(published(st, m.memberId, true).size()));
            c.put("markInfoCount", String.valueOf(marksOf(st, m.memberId).size()));
            return c;
        });
        s.on("member_updateMember.do", r -> {
            Member m = s.requireMember(r);
            JSONObject q = r.body.getJSONObject("member");
            if (q != null) {
                String name = q.getString("memberPetName");
                if (name == null || name.trim().isEmpty()) {
                    throw ApiError.fail("昵称不能为空");
                }
                m.petName = name;
                m.signInfo = text(q, "signInfo");
                m.birthday = text(q, "memberBirthday");
                m.email = text(q, "memberEmail");
                m.shareDescribe = text(q, "shareDescribe");
                m.shareTitle = text(q, "shareTitle");
                m.sex = text(q, "memberSex");
            }
            String head = r.body.getString("memberHeadImg");
            if (head != null && !head.isEmpty()) {
                m.headImg = head;
            }
            return info(m, r.sessionCode);
        });
        s.on("member_uploadBackgroundImg.do", r -> {
            Member m = s.requireMember(r);
            JSONObject q = r.body.getJSONObject("member");
            String bg = q == null ? null : q.getString("memberBackgroundImg");
            if (bg == null || bg.isEmpty()) {
                throw ApiError.fail("请选择背景图片");
            }
            m.backgroundImg = bg;
            return info(m, r.sessionCode);
        });
        s.on("memberfollow_fans.do", r -> {
            Member viewer = st.memberOf(r.sessionCode);
            JSONObject q = r.body.getJSONObject("memberfollowId");
            String id = q == null ? null : q.getString("relMemberId");
            return page(rows(st, viewer, fansOf(st, id == null && viewer != null ? viewer.memberId : id)), "memberId", r.body.getString("lastId"));
        });
        s.on("memberfollow_follow.do", r -> {
            Member viewer = st.memberOf(r.sessionCode);
            JSONObject q = r.body.getJSONObject("memberfollowId");
            String id = q == null ? null : q.getString("memberId");
            return page(rows(st, viewer, followsOf(st, id == null && viewer != null ? viewer.memberId : id)), "memberId", r.body.getString("lastId"));
        });
        s.on("custominfo_queryListCustominfoByMyPublish.do", r -> {
            Member m = s.requireMember(r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : published(st, m.memberId, true)) {
                JSONObject v = publishRow(s, a, m.memberId);
                // own rows carry no memberId: the list shows audit / privacy marks and offers editing
                v.put("memberId", "");
                list.add(v);
            }
            return page(list, "customInfoId", r.body.getString("lastId"));
        });
        s.on("custominfo_queryListCustominfoByMemberId.do", r -> {
            Member viewer = st.memberOf(r.sessionCode);
            String id = r.body.getString("memberId");
            boolean own = viewer != null && viewer.memberId.equals(id);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : published(st, id, own)) {
                list.add(publishRow(s, a, viewer == null ? null : viewer.memberId));
            }
            return page(list, "customInfoId", r.body.getString("lastId"));
        });
        s.on("custominfo_up.do", r -> {
            Member m = s.requireMember(r);
            JSONObject a = ownArticle(st, m, r);
            int status = r.body.getIntValue("status");
            JSONObject answer = new JSONObject();
            if (status != 1) {
                for (JSONObject other : st.articles.values()) {
                    if (other != a && m.memberId.equals(other.getString("memberId")) && other.getIntValue("isTop") == 1) {
                        answer.put("status", 1);
                        return answer.toJSONString();
                    }
                }
            }
            for (JSONObject other : st.articles.values()) {
                if (m.memberId.equals(other.getString("memberId"))) {
                    other.put("isTop", 0);
                }
            }
            a.put("isTop", 1);
            answer.put("status", 2);
            return answer.toJSONString();
        });
        s.on("custominfo_down.do", r -> {
            Member m = s.requireMember(r);
            ownArticle(st, m, r).put("isTop", 0);
            return "";
        });
        s.on("custominfo_queryListCustomInfoByMyMark.do", r -> {
            Member m = s.requireMember(r);
            List<JSONObject> list = new ArrayList<>();
            List<JSONObject> marks = marksOf(st, m.memberId);
            Collections.reverse(marks);
            for (JSONObject mark : marks) {
                JSONObject a = st.articles.get(mark.getString("membermarkBusId"));
                if (a == null) {
                    continue;
                }
                JSONObject v = st.articleView(a, m.memberId);
                JSONObject row = new JSONObject(true);
                row.put("membermarkId", mark.getString("membermarkId"));
                for (String k : new String[]{"customInfoId", "infoTitle", "coverImage", "hits", "voteNum", "voteNumShow",
                        "isUpVote", "isDownVote", "memberId", "memberPetName", "memberSmallImg", "inputDate", "inputTime"}) {
                    row.put(k, v.get(k));
                }
                row.put("infoContentFullUrl", s.url(Store.articlePath(a.getString("customInfoId"))));
                row.put("memberCenterUrl", s.url("/member/" + a.getString("memberId") + ".html"));
                list.add(row);
            }
            return page(list, "customInfoId", r.body.getString("lastId"));
        });
        s.on("custominfo_isExistCustomInfo.do", r -> {
            s.requireMember(r);
            String ids = r.body.getString("customInfoIds");
            StringBuilder found = new StringBuilder();
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                if (st.articles.containsKey(id)) {
                    found.append(found.length() == 0 ? "" : ",").append(id);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("customInfoIds", found.toString());
            return answer.toJSONString();
        });
    }

    /** The stored MemberInfo of the login reply with the profile fields. */
    static JSONObject info(Member m, String sessionCode) {
        JSONObject o = LoginEndpoints.info(m, sessionCode);
        o.put("signInfo", m.signInfo);
        o.put("memberSex", m.sex);
        o.put("memberBirthday", m.birthday);
        o.put("memberEmail", m.email);
        o.put("shareTitle", m.shareTitle);
        o.put("shareDescribe", m.shareDescribe);
        o.put("memberBackgroundImg", m.backgroundImg);
        return o;
    }

    private static String text(JSONObject q, String key) {
        String v = q.getString(key);
        return v == null ? "" : v;
    }

    /** The member's articles (only public ones unless own), pinned first, then newest first. */
    private static List<JSONObject> published(Store st, String memberId, boolean own) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : st.articles.values()) {
            if (a.getString("memberId").equals(memberId) && (own || a.getIntValue("isPublic") == 1)) {
                list.add(a);
            }
        }
        Collections.reverse(list);
        list.sort((a, b) -> b.getIntValue("isTop") - a.getIntValue("isTop"));
        return list;
    }

    private static JSONObject publishRow(AppServer s, JSONObject a, String viewerId) {
        JSONObject v = s.store.articleView(a, viewerId);
        v.put("isTop", a.getIntValue("isTop"));
        v.put("infoState", a.getIntValue("infoState"));
        v.put("isPublic", a.getIntValue("isPublic"));
        v.put("isTopHrtt", a.getIntValue("isTopHrtt"));
        v.put("infoContentFullUrl", s.url(Store.articlePath(a.getString("customInfoId"))));
        return v;
    }

    private static JSONObject ownArticle(Store st, Member m, Request r) throws ApiError {
        JSONObject q = r.body.getJSONObject("customInfo");
        JSONObject a = q == null ? null : st.articles.get(q.getString("customInfoId"));
        if (a == null || !m.memberId.equals(a.getString("memberId"))) {
            throw ApiError.fail("文章不存在");
        }
        return a;
    }

    private static List<JSONObject> marksOf(Store st, String memberId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject mark : st.marks) {
            if (mark.getString("memberId").equals(memberId)) {
                list.add(mark);
            }
        }
        return list;
    }

    /** Ids of the members who follow memberId, newest follower first. */
    private static List<String> fansOf(Store st, String memberId) {
        List<String> list = new ArrayList<>();
        for (String follower : st.follows.keySet()) {
            if (st.isFollowing(follower, memberId)) {
                list.add(follower);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** Ids of the members memberId follows, newest first. */
    private static List<String> followsOf(Store st, String memberId) {
        List<String> list = memberId == null || st.follows.get(memberId) == null
                ? new ArrayList<>() : new ArrayList<>(st.follows.get(memberId));
        Collections.reverse(list);
        return list;
    }

    /** FansMsg rows; followState as the viewer sees each: 0 himself, 1 he follows, 2 not, 3 both ways. */
    private static List<JSONObject> rows(Store st, Member viewer, List<String> ids) {
        List<JSONObject> list = new ArrayList<>();
        for (String id : ids) {
            Member m = st.members.get(id);
            if (m == null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("memberId", m.memberId);
            row.put("memberPetName", m.petName);
            row.put("memberSmallImg", m.headImg);
            row.put("signInfo", m.signInfo);
            int state = 2;
            if (viewer == m) {
                state = 0;
            } else if (viewer != null && st.isFollowing(viewer.memberId, id)) {
                state = st.isFollowing(id, viewer.memberId) ? 3 : 1;
            }
            row.put("followState", state);
            list.add(row);
        }
        return list;
    }

    /** The PAGE rows after the row whose idKey is lastId (from the start when lastId is empty). */
    static List<JSONObject> page(List<JSONObject> all, String idKey, String lastId) {
        int from = 0;
        if (lastId != null && !lastId.isEmpty()) {
            for (int i = 0; i < all.size(); i++) {
                if (lastId.equals(all.get(i).getString(idKey))) {
                    from = i + 1;
                }
            }
        }
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    /** The message centre, system messages, customer service, rewards and the headline-account application. */
    static void registerMessagesAndAccount(AppServer s) {
        Store st = s.store;

        // ---- message centre ----
        s.on("membermsgcenter_getMemberMsgCenter.do", r -> {
            Member m = s.requireMember(r);
            String listed = Store.time(System.currentTimeMillis());
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject row : centreOf(st, m.memberId)) {
                JSONObject v = row.clone();
                v.remove("ownerId");
                v.remove("created");
                v.put("lastClearDate", listed);
                if (!"3".equals(row.getString("dataType"))) {
                    v.put("infoContentFullUrl", v.getString("customInfoId").isEmpty() ? ""
                            : s.url(Store.articlePath(v.getString("customInfoId"))));
                }
                list.add(v);
            }
            List<JSONObject> page = page(list, "msgCenterId", r.body.getString("lastId"));
            // the rows listed count as read (a session stays unread until its dialogue is opened)
            for (JSONObject row : centreOf(st, m.memberId)) {
                for (JSONObject v : page) {
                    if (v.getString("msgCenterId").equals(row.getString("msgCenterId")) && !"3".equals(row.getString("dataType"))) {
                        row.put("isRead", "1");
                    }
                }
            }
            return page;
        });
        s.on("membermsgcenter_deleteMemberMsgCenter.do", r -> {
            Member m = s.requireMember(r);
            String id = r.body.getString("msgCenterId");
            for (Iterator<JSONObject> it = st.msgCenter.iterator(); it.hasNext(); ) {
                JSONObject row = it.next();
                if (row.getString("msgCenterId").equals(id) && row.getString("ownerId").equals(m.memberId)) {
                    it.remove();
                    return "";
                }
            }
            throw ApiError.fail("消息不存在");
        });
        s.on("membermsgcenter_clearMemberMsgCenter.do", r -> {
            Member m = s.requireMember(r);
            long until;
            try {
                until = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.body.getString("lastClearDate")).getTime() + 999;
            } catch (ParseException | NullPointerException e) {
                throw ApiError.fail("清空失败");
            }
            // rows that came after the list the member saw stay
            st.msgCenter.removeIf(row -> row.getString("ownerId").equals(m.memberId) && row.getLongValue("created") <= until);
            return "";
        });

        // ---- system messages ----
        s.on("membermsg_getNotReadCount.do", r -> {
            Member m = s.requireMember(r);
            JSONObject c = new JSONObject(true);
            c.put("membermsgNotReadCount", unreadSystem(st, m.memberId));
            return c;
        });
        s.on("membermsg_queryMsgList.do", r -> {
            Member m = s.requireMember(r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject msg : systemOf(st, m.memberId)) {
                JSONObject v = new JSONObject(true);
                for (String k : new String[]{"memberMsgId", "memberMsgTitle", "inputTime", "isRead"}) {
                    v.put(k, msg.get(k));
                }
                list.add(v);
            }
            return page(list, "memberMsgId", r.body.getString("lastId"));
        });
        s.on("membermsg_getSingleMsg.do", r -> {
            Member m = s.requireMember(r);
            JSONObject msg = systemMessage(st, m, r);
            msg.put("isRead", "1");
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"memberMsgId", "memberMsgTitle", "memberMsgContent", "inputTime"}) {
                d.put(k, msg.get(k));
            }
            JSONObject a = st.articles.get(msg.getString("customInfoId"));
            if (a != null) {
                JSONObject info = new JSONObject(true);
                info.put("customInfoId", a.getString("customInfoId"));
                info.put("infoTitle", a.getString("infoTitle"));
                info.put("infoImage", a.getString("coverImage"));
                info.put("infoContentFullUrl", s.url(Store.articlePath(a.getString("customInfoId"))));
                JSONObject outer = new JSONObject(true);
                outer.put("custominfo", info);
                d.put("custominfo", outer);
            }
            return d;
        });
        s.on("membermsg_delSingleMsg.do", r -> {
            Member m = s.requireMember(r);
            st.systemMessages.remove(systemMessage(st, m, r));
            return "";
        });
        s.on("membermsg_clearMsgs.do", r -> {
            Member m = s.requireMember(r);
            st.systemMessages.removeIf(msg -> msg.getString("memberId").equals(m.memberId));
            return "";
        });
        s.on("membermsg_setAllRead.do", r -> {
            Member m = s.requireMember(r);
            for (JSONObject msg : systemOf(st, m.memberId)) {
                msg.put("isRead", "1");
            }
            return "";
        });

        // ---- customer service ----
        s.on("customerservice_add.do", r -> {
            Member m = s.requireMember(r);
            JSONObject q = r.body.getJSONObject("itemModel");
            String title = q == null ? null : q.getString("title");
            String content = q == null ? null : q.getString("content");
            if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
                throw ApiError.fail("请填写标题和内容");
            }
            JSONObject service = new JSONObject(true);
            String serviceId = st.newId();
            service.put("serviceId", serviceId);
            service.put("memberId", m.memberId);
            service.put("isEnd", "0");
            service.put("note", q.getString("note") == null ? "" : q.getString("note"));
            service.put("items", new JSONArray());
            st.services.put(serviceId, service);
            service.getJSONArray("items").add(item(st, m, serviceId, title, content, r.body.getJSONArray("imgList")));
            JSONObject row = st.newRow(m.memberId, "3");
            row.put("fromId", serviceId);
            row.put("title", title);
            row.put("msgContent", title);
            row.put("isRead", "1");
            st.msgCenter.add(row);
            return "";
        });
        s.on("customerservice_queryDialogueDetailList.do", r -> {
            Member m = s.requireMember(r);
            JSONObject service = service(st, m, r.body.getJSONObject("csModel"));
            for (JSONObject row : centreOf(st, m.memberId)) {
                if (service.getString("serviceId").equals(row.getString("fromId"))) {
                    row.put("count", 0);
                    row.put("isRead", "1");
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("serviceId", service.getString("serviceId"));
            d.put("isEnd", service.getString("isEnd"));
            d.put("list", service.getJSONArray("items"));
            return d;
        });
        s.on("customerservice_reply.do", r -> {
            Member m = s.requireMember(r);
            JSONObject q = r.body.getJSONObject("itemModel");
            JSONObject service = service(st, m, q);
            if ("1".equals(service.getString("isEnd"))) {
                throw ApiError.fail("该会话已结束");
            }
            String content = q.getString("content");
            if (content == null || content.trim().isEmpty()) {
                throw ApiError.fail("请填写内容");
            }
            service.getJSONArray("items").add(item(st, m, service.getString("serviceId"),
                    q.getString("title"), content, r.body.getJSONArray("imgList")));
            for (JSONObject row : centreOf(st, m.memberId)) {
                if (service.getString("serviceId").equals(row.getString("fromId"))) {
                    row.put("msgContent", content);
                }
            }
            return "";
        });

        // ---- rewards ----
        s.on("member_getMemberAccount.do", r -> st.accountOf(s.requireMember(r).memberId));
        s.on("member_settingAward.do", r -> {
            Member m = s.requireMember(r);
            String state = r.body.getString("awardState");
            if (!"1".equals(state) && !"0".equals(state)) {
                throw ApiError.fail("参数错误");
            }
            st.accountOf(m.memberId).put("isward", state);
            return "";
        });

        // ---- headline-account application ----
        s.on("tophrtt_getTopHrtt.do", r -> application(st, s.requireMember(r)));
        s.on("tophrtt_memberCheck.do", r -> {
            Member m = s.requireMember(r);
            JSONObject c = new JSONObject(true);
            boolean phone = m.phone != null && !m.phone.isEmpty();
            c.put("status", phone ? "0" : "1");
            c.put("msg", phone ? "" : "请先绑定手机号");
            return c.toJSONString();
        });
        s.on("tophrtt_registerHrttMember.do", r -> application(st, s.requireMember(r)));
        // the publish settings' sync switch: the member with his headline state (isTopHrtt 1 once passed;
        // topHrttState = the application's auditStatus: "3" none, "1" in review, "0" refused, "2" passed)
        s.on("member_getMember.do", r -> {
            Member m = s.requireMember(r);
            JSONObject o = info(m, r.sessionCode);
            String state = application(st, m).getString("auditStatus");
            o.put("topHrttState", state);
            o.put("isTopHrtt", "2".equals(state) ? 1 : 0);
            return o;
        });
        // asked while there is no application: "1" bind a phone first, "2" may apply
        s.on("tophrtt_checkIsEnterTopHrtt.do", r -> {
            Member m = s.requireMember(r);
            JSONObject c = new JSONObject(true);
            boolean phone = m.phone != null && !m.phone.isEmpty();
            c.put("status", phone ? "2" : "1");
            c.put("msg", phone ? "您还没入驻头条号，是否现在入驻？" : "请先绑定手机号");
            return c.toJSONString();
        });
        s.on("tophrtt_addTopHrttInformation.do", r -> {
            Member m = s.requireMember(r);
            JSONObject q = r.body.getJSONObject("topHrttAudit");
            JSONObject old = st.topHrtt.get(m.memberId);
            if (old != null && !"0".equals(old.getString("auditStatus"))) {
                throw ApiError.fail("申请已提交");
            }
            if (q == null || q.getString("subscribeName") == null || q.getString("subscribeName").trim().isEmpty()) {
                throw ApiError.fail("请填写订阅号名称");
            }
            JSONObject app = new JSONObject(true);
            for (String k : HRTT_FIELDS) {
                app.put(k, q.getString(k) == null ? "" : q.getString(k));
            }
            app.put("topHrttId", old != null ? old.getString("topHrttId") : st.newId());
            app.put("auditStatus", "1");
            app.put("refuseExplain", "");
            JSONArray imgs = r.body.getJSONArray("topHrttAuidtImg");
            app.put("topHrttAuidtImg", imgs == null ? new JSONArray() : imgs);
            st.topHrtt.put(m.memberId, app);
            return "";
        });
        s.on("tophrtt_resetTopHrttAudit.do", r -> {
            Member m = s.requireMember(r);
            JSONObject app = st.topHrtt.get(m.memberId);
            if (app == null || !app.getString("topHrttId").equals(r.body.getString("topHrttId"))) {
                throw ApiError.fail("申请不存在");
            }
            st.topHrtt.remove(m.memberId);
            return "";
        });
        s.on("tophrtt_getAuditSuccessMsg.do", r -> {
            Member m = s.requireMember(r);
            JSONObject app = st.topHrtt.get(m.memberId);
            if (app == null || !"2".equals(app.getString("auditStatus"))) {
                throw ApiError.fail("申请尚未通过");
            }
            JSONObject c = new JSONObject(true);
            c.put("adminUrl", s.url("/tophrtt/admin/" + app.getString("topHrttId")));
            c.put("successMsg", "恭喜，您的订阅号「" + app.getString("subscribeName") + "」已通过审核");
            return c.toJSONString();
        });
    }

    /** Unread system messages of the member. */
    static int unreadSystem(Store st, String memberId) {
        int n = 0;
        for (JSONObject msg : systemOf(st, memberId)) {
            if (!"1".equals(msg.getString("isRead"))) {
                n++;
            }
        }
        return n;
    }

    /** Unread message-centre rows of the member plus unread staff replies. */
    static int unreadCentre(Store st, String memberId) {
        int n = 0;
        for (JSONObject row : centreOf(st, memberId)) {
            n += "3".equals(row.getString("dataType")) ? row.getIntValue("count") : "1".equals(row.getString("isRead")) ? 0 : 1;
        }
        return n;
    }

    /** The member's centre rows, newest first. */
    private static List<JSONObject> centreOf(Store st, String memberId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : st.msgCenter) {
            if (row.getString("ownerId").equals(memberId)) {
                list.add(row);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** The member's system messages, newest first. */
    private static List<JSONObject> systemOf(Store st, String memberId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject msg : st.systemMessages) {
            if (msg.getString("memberId").equals(memberId)) {
                list.add(msg);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private static JSONObject systemMessage(Store st, Member m, Request r) throws ApiError {
        String id = r.body.getString("memberMsgId");
        for (JSONObject msg : st.systemMessages) {
            if (msg.getString("memberMsgId").equals(id) && msg.getString("memberId").equals(m.memberId)) {
                return msg;
            }
        }
        throw ApiError.fail("消息不存在");
    }

    private static JSONObject service(Store st, Member m, JSONObject q) throws ApiError {
        JSONObject service = q == null ? null : st.services.get(q.getString("serviceId"));
        if (service == null || !service.getString("memberId").equals(m.memberId)) {
            throw ApiError.fail("会话不存在");
        }
        return service;
    }

    private static JSONObject item(Store st, Member m, String serviceId, String title, String content, JSONArray imgs) {
        JSONObject item = new JSONObject(true);
        item.put("itemId", st.newId());
        item.put("serviceId", serviceId);
        item.put("title", title == null ? "" : title);
        item.put("content", content);
        item.put("imgUrl", imgs == null ? new JSONArray() : imgs);
        item.put("roleType", "0");
        item.put("memberName", m.petName);
        item.put("headImg", m.headImg);
        item.put("inputTime", Store.time(System.currentTimeMillis()));
        return item;
    }

    /** The member's application, or {"auditStatus":"3"} when he has none. */
    private static JSONObject application(Store st, Member m) {
        JSONObject app = st.topHrtt.get(m.memberId);
        if (app != null) {
            return app;
        }
        JSONObject none = new JSONObject(true);
        for (String k : HRTT_FIELDS) {
            none.put(k, "");
        }
        none.put("auditStatus", "3");
        none.put("topHrttAuidtImg", new JSONArray());
        return none;
    }
}
