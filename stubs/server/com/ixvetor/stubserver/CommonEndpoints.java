// Replacement for the app's backend (the real one can't be had), for tests and the README's start command:
// the article view's calls: collect (mark) and un-collect, report reasons and reports,
// deleting an own article (with its collects and votes); and the article page at each article's page URL
// (Store.articlePath), whose serving counts a hit, with the page's share data (whether the viewer
// collected it) as JSON beside it. The page's like and follow buttons call RecommendEndpoints' actions.
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

final class CommonEndpoints {

    private CommonEndpoints() {
    }

    static void register(AppServer s) {
        Store st = s.store;
        s.on("membermark_add.do", r -> {
            Member m = s.requireMember(r);
            JSONObject mark = r.body.getJSONObject("memberMark");
            String id = mark == null ? null : mark.getString("membermarkBusId");
            JSONObject a = id == null ? null : st.articles.get(id);
            if (a == null) {
                throw ApiError.fail("文章不存在");
            }
            JSONObject had = st.markOf(m.memberId, id);
            if (had != null) {
                return had.getString("membermarkId");
            }
            JSONObject rec = new JSONObject(true);
            rec.put("membermarkId", st.newId());
            rec.put("memberId", m.memberId);
            rec.put("membermarkBusId", id);
            rec.put("membermarkTitle", mark.getString("membermarkTitle") == null ? a.getString("infoTitle") : mark.getString("membermarkTitle"));
            rec.put("membermarkInfoType", mark.getString("membermarkInfoType") == null ? "1" : mark.getString("membermarkInfoType"));
            rec.put("inputTime", System.currentTimeMillis());
            st.marks.add(rec);
            return rec.getString("membermarkId");
        });
        s.on("membermark_del.do", r -> {
            Member m = s.requireMember(r);
            JSONObject mark = r.body.getJSONObject("memberMark");
            String id = mark == null ? null : mark.getString("membermarkBusId");
            st.marks.remove(st.markOf(m.memberId, id));
            return id == null ? "" : id;
        });
        s.on("inform_getInformCauseList.do", r -> new ArrayList<>(st.informCauses));
        s.on("inform_add.do", r -> {
            Member m = s.requireMember(r);
            JSONObject inform = r.body.getJSONObject("inform");
            String cause = inform == null ? null : inform.getString("informCauseType");
            boolean known = false;
            for (JSONObject c : st.informCauses) {
                known |= c.getString("dataValue").equals(cause);
            }
            if (!known || inform.getString("informRelId") == null) {
                throw ApiError.fail("请选择举报原因");
            }
            JSONObject rec = new JSONObject(true);
            rec.put("informTargetType", inform.getString("informTargetType"));
            rec.put("informRelId", inform.getString("informRelId"));
            rec.put("informCauseType", cause);
            rec.put("informDescribe", inform.getString("informDescribe") == null ? "" : inform.getString("informDescribe"));
            rec.put("memberId", m.memberId);
            rec.put("inputTime", System.currentTimeMillis());
            st.informs.add(rec);
            return "";
        });
        s.on("custominfo_delCustominfo.do", r -> {
            Member m = s.requireMember(r);
            JSONObject q = r.body.getJSONObject("custominfo");
            if (q == null) {
                q = r.body.getJSONObject("customInfo");
            }
            String id = q == null ? null : q.getString("customInfoId");
            JSONObject a = id == null ? null : st.articles.get(id);
            if (a == null) {
                throw ApiError.fail("文章不存在");
            }
            if (!m.memberId.equals(a.getString("memberId"))) {
                throw ApiError.fail("只能删除自己的文章");
            }
            st.articles.remove(id);
            st.votes.keySet().removeIf(k -> k.endsWith("/" + id));
            for (Iterator<JSONObject> it = st.marks.iterator(); it.hasNext(); ) {
                if (id.equals(it.next().getString("membermarkBusId"))) {
                    it.remove();
                }
            }
            return Collections.singletonList(id);
        });
        s.onPage("/custominfo/page/", (path, query) -> {
            String name = path.substring("/custominfo/page/".length());
            boolean json = name.endsWith(".json");
            if (!json && !name.endsWith(".html")) {
                return null;
            }
            JSONObject a = st.articles.get(name.substring(0, name.lastIndexOf('.')));
            if (a == null) {
                return null;
            }
            if (json) {
                return shareData(s, a, query).toJSONString();
            }
            a.put("hits", a.getIntValue("hits") + 1);
            return page(s, a);
        });
    }

    /** The page's data for the app (JSIxvetorNewsWebView.setShareInfo), as the sessionCode's member sees it. */
    private static JSONObject shareData(AppServer s, JSONObject a, Map<String, String> query) {
        Member viewer = s.store.memberOf(query.get("sessionCode"));
        String id = a.getString("customInfoId");
        JSONObject info = new JSONObject(true);
        info.put("customInfoId", id);
        info.put("title", a.getString("infoTitle"));
        info.put("url", s.url(Store.articlePath(id)));
        info.put("content", a.getString("shareDescribe"));
        info.put("shareImg", a.getString("coverImage"));
        info.put("isCollection", viewer != null && s.store.markOf(viewer.memberId, id) != null ? "1" : "0");
        return info;
    }

    /** A plain page: title, author, the text and image sections; its script hands the app the share data
     *  and answers the calls the app makes (window.webfn.*, refreshPage, traditionalOrSimple). */
    private static String page(AppServer s, JSONObject a) {
        String id = a.getString("customInfoId");
        Member author = s.store.members.get(a.getString("memberId"));
        StringBuilder h = new StringBuilder();
        h.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">")
                .append("<title>").append(esc(a.getString("infoTitle"))).append("</title></head><body>")
                .append("<h1>").append(esc(a.getString("infoTitle"))).append("</h1>")
                .append("<p><a href=\"#\" onclick=\"JSIxvetorNewsWebView.openMemberPage('")
                .append(esc(a.getString("memberId"))).append("');return false\">")
                .append(esc(author == null ? "" : author.petName)).append("</a></p>");
        JSONArray items = a.getJSONArray("items");
        StringBuilder urls = new StringBuilder();
        int img = 0;
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.getString("imgUrl") != null && !item.getString("imgUrl").isEmpty()) {
                urls.append(urls.length() == 0 ? "" : ",").append(item.getString("imgUrl"));
                h.append("<p><img style=\"max-width:100%\" src=\"").append(esc(item.getString("imgUrl")))
                        .append("\" onclick=\"slides(").append(img++).append(")\"></p>");
            }
            if (item.getString("text") != null && !item.getString("text").isEmpty()) {
                h.append("<p>").append(esc(item.getString("text"))).append("</p>");
            }
        }
        h.append("<p><button onclick=\"like()\">赞</button> <button onclick=\"follow()\">关注</button></p>");
        h.append("<script>\n")
                .append("var app = window.JSIxvetorNewsWebView;\n")
                .append("function slides(i){ app.doSlideshow(JSON.stringify({urls:").append(JSON.toJSONString(urls.toString()))
                .append(",index:i,memberPetName:document.querySelector('p a').textContent})); }\n")
                .append("function load(){ if(!app) return; var x = new XMLHttpRequest();\n")
                .append(" x.open('GET', '").append(id).append(".json?sessionCode=' + encodeURIComponent(app.getAPPSessionCode() || ''));\n")
                .append(" x.onload = function(){ app.setShareInfo(x.responseText); }; x.send(); }\n")
                .append("function call(action, body, done){ var s = app && app.getAPPSessionCode(); if(!s){ if(app) app.openLogin(); return; }\n")
                .append(" var x = new XMLHttpRequest(); x.open('POST', '/appapi/' + action);\n")
                .append(" x.setRequestHeader('Content-Type', 'application/json'); x.setRequestHeader('sessionCode', s);\n")
                .append(" x.onload = function(){ var r = JSON.parse(x.responseText); if(r.code == 200 && done) done(r.data); };\n")
                .append(" x.send(JSON.stringify(body)); }\n")
                .append("function like(){ call('custominfo_addCustomInfoVote.do', {custominfo:{customInfoId:'").append(id)
                .append("',voteNum:'1'}}, function(d){ app.submitToAppLike(JSON.stringify({customInfoId:'").append(id)
                .append("',isUpVote:1,isDownVote:0,voteNum:d.voteNum,voteNumShow:d.voteNumShow})); }); }\n")
                .append("function follow(){ call('memberfollow_add.do', {memberfollowId:{relMemberId:'")
                .append(esc(a.getString("memberId"))).append("'}}); }\n")
                .append("window.webfn = { hideAdAndComment: function(hide){ if(hide && app) app.contentHidenSucc(); },\n")
                .append(" loginSucessBack: load, changeFontSize: function(n){ document.body.style.fontSize = (14 + 2 * n) + 'px'; },\n")
                .append(" AppMusicPlay: function(){}, closeMusicPlay: function(){} };\n")
                .append("function refreshPage(){ location.reload(); }\nfunction traditionalOrSimple(){}\nload();\n")
                .append("</script></body></html>");
        return h.toString();
    }

    private static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
