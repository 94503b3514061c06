// Replacement for the app's backend (the real one can't be had), for tests and the README's start command:
// the mine tab's calls: a member's page detail and own counts, profile and
// background updates, fans and follows lists, own and another member's published lists (pinned first,
// then newest), pin / unpin, the collected list, and which local drafts exist as published articles.
// Lists page by lastId (the last row's id) in pages of PAGE rows.
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class MineEndpoints {

    static final int PAGE = 10;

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
            d.put("membermsgUnReadCount", own ? Mine2Endpoints.unreadSystem(st, m.memberId) : 0);
            d.put("msgcenterUnReadCount", own ? Mine2Endpoints.unreadCentre(st, m.memberId) : 0);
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
}
