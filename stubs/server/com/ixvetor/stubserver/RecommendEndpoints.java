// Replacement for the app's backend (the real one can't be had), for tests and the README's start command:
// the recommend tab's calls: channels, a channel's article list with banners,
// symposia, search over articles and members, votes, hits and follows, from what the Store holds.
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RecommendEndpoints {
    /** Rows per page of every list here (the app asks for more within 5 rows of the end). */
    static final int PAGE = 10;
    /** Members in the search result's header grid (its fifth cell is "more"). */
    static final int HEADER_MEMBERS = 5;

    private RecommendEndpoints() {
    }

    static void register(AppServer s) {
        Store st = s.store;
        s.on("custominfo_queryChannelList.do", r -> new ArrayList<>(st.channels));
        s.on("custominfo_queryRecommendListCustominfo.do", r -> {
            JSONObject q = custominfo(r);
            String channelId = q.getString("channelId");
            String cursor = q.getString("customInfoId");
            boolean all = !st.channels.isEmpty() && st.channels.get(0).getString("channelId").equals(channelId);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : newestFirst(st)) {
                if (listed(a) && (all || a.getString("channelId").equals(channelId))) {
                    rows.add(a);
                }
            }
            String viewer = viewerId(st, r);
            List<JSONObject> newList = new ArrayList<>();
            for (JSONObject a : page(rows, "customInfoId", cursor)) {
                newList.add(view(s, a, viewer));
            }
            List<JSONObject> bannerList = new ArrayList<>();
            if (cursor == null || cursor.isEmpty()) {
                List<JSONObject> banners = st.banners.get(channelId);
                for (JSONObject b : banners == null ? Collections.<JSONObject>emptyList() : banners) {
                    bannerList.add(bannerView(st, b));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("bannerList", bannerList);
            data.put("newList", newList);
            return data;
        });
        s.on("symposium_getSymposium.do", r -> {
            JSONObject model = r.body.getJSONObject("symposiumModel");
            JSONObject sym = st.symposia.get(model == null ? null : model.getString("symposiumId"));
            if (sym == null) {
                throw ApiError.fail("专题不存在");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (Object id : sym.getJSONArray("articleIds")) {
                JSONObject a = st.articles.get(String.valueOf(id));
                if (a != null && listed(a)) {
                    rows.add(a);
                }
            }
            String viewer = viewerId(st, r);
            List<JSONObject> newList = new ArrayList<>();
            for (JSONObject a : page(rows, "customInfoId", r.body.getString("customInfoId"))) {
                newList.add(view(s, a, viewer));
            }
            Member owner = st.members.get(sym.getString("memberId"));
            JSONObject data = new JSONObject(true);
            data.put("symposiumTitle", sym.getString("symposiumTitle"));
            data.put("symposiumIllustration", sym.getString("symposiumIllustration"));
            data.put("symposiumImgList", sym.getJSONArray("symposiumImgList"));
            data.put("symposiumShareImg", sym.getString("symposiumShareImg"));
            data.put("shareUrl", s.url("/symposium/page/" + sym.getString("symposiumId") + ".html"));
            data.put("num", String.valueOf(rows.size()));
            data.put("memberPetName", owner == null ? "" : owner.petName);
            data.put("memberSmallImg", owner == null ? "" : owner.headImg);
            data.put("newList", newList);
            return data;
        });
        s.on("infosearch_queryCustomInfoOrMemberList.do", r -> {
            String type = r.body.getString("queryType");
            String key = r.body.getString("keyWord") == null ? "" : r.body.getString("keyWord").trim();
            String lastId = r.body.getString("lastId");
            String viewer = viewerId(st, r);
            List<JSONObject> infoList = new ArrayList<>();
            List<JSONObject> memberList = new ArrayList<>();
            if (!key.isEmpty()) {
                if (!"2".equals(type)) {
                    List<JSONObject> rows = new ArrayList<>();
                    for (JSONObject a : newestFirst(st)) {
                        if (listed(a) && !"1".equals(a.getString("isSymposium")) && contains(a.getString("infoTitle"), key)) {
                            rows.add(a);
                        }
                    }
                    for (JSONObject a : page(rows, "customInfoId", "1".equals(type) ? lastId : null)) {
                        JSONObject v = view(s, a, viewer);
                        v.put("words", Collections.singletonList(key));
                        infoList.add(v);
                    }
                }
                List<JSONObject> found = new ArrayList<>();
                for (Member m : st.members.values()) {
                    if (contains(m.petName, key)) {
                        found.add(memberView(st, m, viewer));
                    }
                }
                memberList = "2".equals(type) ? page(found, "memberId", lastId)
                        : found.subList(0, Math.min(HEADER_MEMBERS, found.size()));
            }
            JSONObject data = new JSONObject(true);
            data.put("infoList", infoList);
            data.put("memberList", new ArrayList<>(memberList));
            return data;
        });
        s.on("custominfo_addCustomInfoVote.do", r -> vote(s, r, true));
        s.on("custominfo_delCustomInfoVote.do", r -> vote(s, r, false));
        s.on("custominfo_getHits.do", r -> {
            String symposiumId = r.body.getString("symposiumId");
            JSONObject rec = symposiumId != null && !symposiumId.isEmpty() ? st.symposia.get(symposiumId)
                    : st.articles.get(custominfo(r).getString("customInfoId"));
            JSONObject hits = new JSONObject();
            hits.put("hits", rec == null ? 0 : rec.getIntValue("hits"));
            return hits.toJSONString();
        });
        s.on("memberfollow_add.do", r -> follow(s, r, true));
        s.on("memberfollow_del.do", r -> follow(s, r, false));
    }

    /** The request's "custominfo" object ("customInfo" in some Apis), empty when absent. */
    static JSONObject custominfo(Request r) {
        JSONObject c = r.body.getJSONObject("custominfo");
        if (c == null) {
            c = r.body.getJSONObject("customInfo");
        }
        return c == null ? new JSONObject() : c;
    }

    /** The memberId of the request's session, null when logged out. */
    private static String viewerId(Store st, Request r) {
        Member m = st.memberOf(r.sessionCode);
        return m == null ? null : m.memberId;
    }

    /** Public, audited, recommended articles appear in the lists. */
    private static boolean listed(JSONObject a) {
        return a.getIntValue("isPublic") == 1 && a.getIntValue("infoState") == 1 && a.getIntValue("isRecommend") != 0;
    }

    private static List<JSONObject> newestFirst(Store st) {
        List<JSONObject> all = new ArrayList<>(st.articles.values());
        Collections.reverse(all);
        return all;
    }

    /** The rows after the one whose idKey is cursor (from the start when cursor is empty), one page. */
    static List<JSONObject> page(List<JSONObject> rows, String idKey, String cursor) {
        int from = 0;
        if (cursor != null && !cursor.isEmpty()) {
            from = rows.size();
            for (int i = 0; i < rows.size(); i++) {
                if (cursor.equals(rows.get(i).getString(idKey))) {
                    from = i + 1;
                    break;
                }
            }
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase().contains(key.toLowerCase());
    }

    /** An article as a list row (NewList / InfoList). */
    static JSONObject view(AppServer s, JSONObject a, String viewerId) {
        JSONObject v = s.store.articleView(a, viewerId);
        v.put("infoContentFullUrl", s.url(Store.articlePath(a.getString("customInfoId"))));
        return v;
    }

    private static JSONObject bannerView(Store st, JSONObject b) {
        JSONObject v = new JSONObject(true);
        v.putAll(b);
        if ("2".equals(b.getString("bannerRelType"))) {
            JSONObject a = st.articles.get(b.getString("bannerRelId"));
            Member author = a == null ? null : st.members.get(a.getString("memberId"));
            if (author != null) {
                JSONObject info = new JSONObject(true);
                info.put("memberId", author.memberId);
                info.put("memberPetName", author.petName);
                info.put("memberBigImg", author.headImg);
                v.put("memberInfo", info);
            }
        }
        return v;
    }

    /** A member as a search row (MemberList); isFollow -1 for the viewer himself (no button). */
    private static JSONObject memberView(Store st, Member m, String viewerId) {
        JSONObject v = new JSONObject(true);
        v.put("memberId", m.memberId);
        v.put("memberPetName", m.petName);
        v.put("memberSmallImg", m.headImg);
        v.put("signInfo", "");
        v.put("isFollow", m.memberId.equals(viewerId) ? -1 : st.isFollowing(viewerId, m.memberId) ? 1 : 0);
        return v;
    }

    /** Sets (add) or withdraws (del) the viewer's vote "1" / "-1"; answers VoteResultBean. */
    private static Object vote(AppServer s, Request r, boolean add) throws ApiError {
        Member m = s.requireMember(r);
        JSONObject q = custominfo(r);
        String id = q.getString("customInfoId");
        if (id == null || !s.store.articles.containsKey(id)) {
            throw ApiError.fail("文章不存在");
        }
        s.store.setVote(m.memberId, id, add ? ("-1".equals(q.getString("voteNum")) ? -1 : 1) : 0);
        JSONObject data = new JSONObject(true);
        data.put("voteNum", s.store.voteNum(id));
        data.put("voteNumShow", s.store.voteNumShow(id));
        return data;
    }

    private static Object follow(AppServer s, Request r, boolean add) throws ApiError {
        Member m = s.requireMember(r);
        JSONObject f = r.body.getJSONObject("memberfollowId");
        String rel = f == null ? null : f.getString("relMemberId");
        if (rel == null || !s.store.members.containsKey(rel)) {
            throw ApiError.fail("用户不存在");
        }
        s.store.setFollowing(m.memberId, rel, add);
        return rel;
    }
}
