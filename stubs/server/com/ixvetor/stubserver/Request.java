// Replacement for the app's backend (the real one can't be had), for tests and the README's start command:
// one app call as the handlers see it.
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {
    /** e.g. "custominfo_getHits.do" ("custominfo/x.do" arrives as "custominfo_x.do"). */
    public final String action;
    /** Header names in lower case. */
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** The sessionCode header, "" when absent. */
    public String sessionCode = "";
    public final String contentType;
    public final byte[] raw;
    /** The JSON body (empty when the body is not JSON). */
    public JSONObject body = new JSONObject();
    /** Form fields and query parameters (ad_getAppAd.do, the upload's query string). */
    public final Map<String, String> form = new LinkedHashMap<>();
    /** Multipart parts (uploadImg_uploadImg.do). */
    public final List<Part> parts = new ArrayList<>();

    public Request(String action, String contentType, byte[] raw) {
        this.action = action;
        this.contentType = contentType == null ? "" : contentType;
        this.raw = raw;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** A body key, or a form field when the body has none; null when absent. */
    public String str(String key) {
        String v = body.getString(key);
        return v != null ? v : form.get(key);
    }

    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        public Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
