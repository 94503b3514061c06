// Replacement for the app's backend (the real one can't be had), for tests and the README's start command:
// the article editor's calls: article ids, get/add/update of an article with
// its sections, image uploads, the video upload signature and the video upload, music lists and search.
// Video uploads: the signature issued here is Base64 of "uploadUrl=<url-encoded address of /vod/upload>&
// expireTime=..&random=.."; the app's Tencent upload stand-in (stubs/sdk TXUGCPublish) posts the video
// there as multipart (signature, video, cover) and gets {fileId, videoUrl, coverUrl} back.
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

public class ShowtimeEndpoints {
    /** The fields of an article section (com.lib.greendao.entitys.Section) the server keeps. */
    static final String[] SECTION_FIELDS = {"customInfoItemId", "text", "imgUrl", "vodImg", "vodUrl", "vodId", "vodType",
            "fontSize", "fontWeight", "fontColor", "textAlign", "linkText", "linkUrl", "orderCode", "cId"};

    public static void register(AppServer s) {
        Store st = s.store;
        seedMusic(s);
        s.on("custominfo_getCustomInfoId.do", r -> {
            Member m = s.requireMember(r);
            String id = st.newId();
            st.reservedIds.put(id, m.memberId);
            JSONObject o = new JSONObject();
            o.put("customInfoId", id);
            return o.toJSONString();
        });
        s.on("custominfo_getCustominfo.do", r -> {
            Member m = s.requireMember(r);
            JSONObject a = ownArticle(st, m, custominfo(r).getString("customInfoId"));
            JSONObject c = new JSONObject(true);
            for (String k : new String[]{"customInfoId", "infoTitle", "coverImage", "backgroundMusicPath",
                    "backgroundMusicName", "backgroundMusicImgPath", "allowreply", "isAward", "shareDescribe"}) {
                c.put(k, a.getString(k) == null ? "" : a.getString(k));
            }
            c.put("custominfoHeadImg", a.getString("coverImage"));
            c.put("shareImg", a.getString("coverImage"));
            c.put("isPublic", a.getIntValue("isPublic"));
            c.put("isTopHrtt", a.getIntValue("isTopHrtt"));
            c.put("inputTime", String.valueOf(a.getLongValue("inputTime")));
            c.put("infoContentUrl", s.url(Store.articlePath(a.getString("customInfoId"))));
            c.put("shareUrl", s.url(Store.articlePath(a.getString("customInfoId"))));
            JSONObject reply = new JSONObject(true);
            reply.put("custominfo", c);
            reply.put("customInfoItemList", a.getJSONArray("items"));
            return reply;
        });
        s.on("custominfo_addCustominfo.do", r -> {
            Member m = s.requireMember(r);
            String id = custominfo(r).getString("customInfoId");
            if (id == null || id.isEmpty()) {
                id = st.newId();
            }
            if (st.articles.containsKey(id)) {
                throw ApiError.fail("文章已存在");
            }
            String reservedBy = st.reservedIds.remove(id);
            if (reservedBy != null && !reservedBy.equals(m.memberId)) {
                throw ApiError.fail("文章编号无效");
            }
            JSONObject a = new JSONObject(true);
            a.put("customInfoId", id);
            a.put("memberId", m.memberId);
            a.put("channelId", "");
            a.put("isRecommend", 1);
            a.put("infoState", 1);
            a.put("isTop", 0);
            a.put("inputTime", System.currentTimeMillis());
            a.put("hits", 0);
            apply(st, a, r);
            st.articles.put(id, a);
            return id;
        });
        s.on("custominfo_updateCustominfo.do", r -> {
            Member m = s.requireMember(r);
            JSONObject a = ownArticle(st, m, custominfo(r).getString("customInfoId"));
            apply(st, a, r);
            return a.getString("customInfoId");
        });
        s.on("uploadImg_uploadImg.do", r -> {
            s.requireMember(r);
            List<String> urls = new ArrayList<>();
            for (Request.Part p : r.parts) {
                if (p.filename != null) {
                    urls.add(s.putFile(p.filename, p.bytes, contentType(p.filename)));
                }
            }
            if (urls.isEmpty()) {
                throw ApiError.fail("没有上传的文件");
            }
            return urls;
        });
        s.on("custominfo_getUploadSign.do", r -> {
            Member m = s.requireMember(r);
            String query = "uploadUrl=" + enc(s.url("/vod/upload")) + "&expireTime="
                    + (System.currentTimeMillis() / 1000 + 86400) + "&random=" + st.newId();
            String sign = Base64.getEncoder().encodeToString(query.getBytes(StandardCharsets.UTF_8));
            st.uploadSigns.put(sign, m.memberId);
            JSONObject o = new JSONObject();
            o.put("sign", sign);
            return o.toJSONString();
        });
        s.on("/vod/upload", r -> {
            if (!st.uploadSigns.containsKey(r.form.get("signature"))) {
                throw ApiError.fail("签名无效");
            }
            Request.Part video = null;
            Request.Part cover = null;
            for (Request.Part p : r.parts) {
                if ("video".equals(p.name)) video = p;
                if ("cover".equals(p.name)) cover = p;
            }
            if (video == null) {
                throw ApiError.fail("没有视频文件");
            }
            JSONObject v = new JSONObject(true);
            v.put("fileId", "vod" + st.newId());
            v.put("videoUrl", s.putFile(video.filename, video.bytes, contentType(video.filename)));
            v.put("coverUrl", cover == null ? "" : s.putFile(cover.filename, cover.bytes, contentType(cover.filename)));
            st.videos.put(v.getString("fileId"), v);
            return v;
        });
        s.on("custominfo_queryBackgroundMusicList.do", r -> new ArrayList<>(st.musicLists));
        s.on("custominfo_queryMusicList.do", r -> {
            String key = r.str("song") == null ? "" : r.str("song").toLowerCase(Locale.ROOT);
            int page = 1;
            try {
                page = Math.max(1, Integer.parseInt(r.str("offset")));
            } catch (NumberFormatException ignored) {
            }
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject o : st.onlineMusic) {
                if (o.getString("songName").toLowerCase(Locale.ROOT).contains(key)
                        || o.getString("songer").toLowerCase(Locale.ROOT).contains(key)) {
                    hits.add(o);
                }
            }
            int from = Math.min(hits.size(), (page - 1) * 10);
            return new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + 10)));
        });
    }

    /** Copies what the editor sends (title, flags, music, cover, password, sections) onto the record. */
    private static void apply(Store st, JSONObject a, Request r) {
        JSONObject c = custominfo(r);
        a.put("infoTitle", str(c, "infoTitle"));
        a.put("isPublic", c.getIntValue("isPublic"));
        a.put("custominfoPwd", c.getIntValue("isPublic") == -1 ? str(r.body, "custominfoPwd") : "");
        a.put("allowreply", str(c, "allowreply"));
        a.put("isAward", str(c, "isAward"));
        a.put("isTopHrtt", c.getIntValue("isTopHrtt"));
        a.put("backgroundMusicPath", str(c, "backgroundMusicPath"));
        a.put("backgroundMusicName", str(c, "backgroundMusicName"));
        a.put("backgroundMusicImgPath", str(c, "backgroundMusicImgPath"));
        String cover = str(r.body, "custominfoHeadImg");
        if (!cover.isEmpty() || a.getString("coverImage") == null) {
            a.put("coverImage", cover);
        }
        JSONArray items = new JSONArray();
        JSONArray sent = r.body.getJSONArray("customInfoItemList");
        String firstText = "";
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JSONObject in = sent.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            for (String k : SECTION_FIELDS) {
                if (in.containsKey(k)) {
                    item.put(k, in.get(k));
                }
            }
            JSONObject video = in.getString("vodId") == null ? null : st.videos.get(in.getString("vodId"));
            if (video != null) {
                item.put("vodUrl", video.getString("videoUrl"));
            }
            if (!item.containsKey("customInfoItemId")) {
                item.put("customInfoItemId", st.newId());
            }
            item.put("orderCode", String.valueOf(i));
            if (firstText.isEmpty() && item.getString("text") != null) {
                firstText = item.getString("text").replaceAll("<[^>]*>", "");
            }
            items.add(item);
        }
        a.put("items", items);
        a.put("shareDescribe", firstText.length() > 100 ? firstText.substring(0, 100) : firstText);
    }

    private static JSONObject ownArticle(Store st, Member m, String id) throws ApiError {
        JSONObject a = id == null ? null : st.articles.get(id);
        if (a == null) {
            throw ApiError.fail("文章不存在");
        }
        if (!m.memberId.equals(a.getString("memberId"))) {
            throw ApiError.fail("只能编辑自己的文章");
        }
        return a;
    }

    static JSONObject custominfo(Request r) {
        JSONObject c = r.body.getJSONObject("custominfo");
        return c == null ? new JSONObject() : c;
    }

    private static String str(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v;
    }

    private static String contentType(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".wav")) return "audio/wav";
        return "application/octet-stream";
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new install's music: two background-music groups and a small online catalogue, as short WAV tones. */
    private static void seedMusic(AppServer s) {
        String[][] groups = {{"轻音乐", "清晨", "午后"}, {"流行", "夏日", "晚风"}};
        for (int g = 0; g < groups.length; g++) {
            JSONObject type = new JSONObject(true);
            type.put("musicTypeId", String.valueOf(g + 1));
            type.put("musicTypeName", groups[g][0]);
            JSONArray list = new JSONArray();
            for (int i = 1; i < groups[g].length; i++) {
                JSONObject item = new JSONObject(true);
                item.put("musicId", (g + 1) + "-" + i);
                item.put("musicName", groups[g][i]);
                item.put("musicPath", s.putFile("bgm" + (g + 1) + i + ".wav", wav(220 * (g + i)), "audio/wav"));
                list.add(item);
            }
            JSONObject ml = new JSONObject(true);
            ml.put("musicType", type);
            ml.put("musicList", list);
            s.store.musicLists.add(ml);
        }
        String[][] songs = {{"Blue Sky", "Anna"}, {"Green River", "Ben"}, {"Blue Moon", "Carla"}};
        for (int i = 0; i < songs.length; i++) {
            JSONObject o = new JSONObject(true);
            o.put("songName", songs[i][0]);
            o.put("song", songs[i][0]);
            o.put("songer", songs[i][1]);
            o.put("albumName", songs[i][1] + " Album");
            o.put("picUrl", s.putFile("song" + i + ".png", AppServer.png(64, 64, 0x55aa55), "image/png"));
            o.put("mp3Url", s.putFile("song" + i + ".wav", wav(330 + 110 * i), "audio/wav"));
            s.store.onlineMusic.add(o);
        }
    }

    /** One second of a sine tone, 8 kHz 8-bit mono WAV. */
    static byte[] wav(int hz) {
        int n = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('R'); out.write('I'); out.write('F'); out.write('F');
        le(out, 36 + n, 4);
        out.write('W'); out.write('A'); out.write('V'); out.write('E');
        out.write('f'); out.write('m'); out.write('t'); out.write(' ');
        le(out, 16, 4); le(out, 1, 2); le(out, 1, 2); le(out, 8000, 4); le(out, 8000, 4); le(out, 1, 2); le(out, 8, 2);
        out.write('d'); out.write('a'); out.write('t'); out.write('a');
        le(out, n, 4);
        for (int i = 0; i < n; i++) {
            out.write((int) (128 + 100 * Math.sin(2 * Math.PI * hz * i / 8000.0)));
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((v >> (8 * i)) & 0xff);
        }
    }
}
