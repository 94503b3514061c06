/*
 * Keeps search terms as one JSON array string under key history_search in the recomment_sp
 * preferences. loadHistory parses that string, the add and remove methods load the whole list,
 * change it and write it back, and clearHistory deletes the key.
 */
package com.ixvetor.recommend.history;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：保存搜索记录
 */
public class SearchHistory {

    /**
     * 获取搜素历史
     */
    public static ArrayList<String> loadHistory() {
        String historys = PreferenceUtils.getString(NetManager.application, "recomment_sp", "history_search");
        ArrayList<String> list = null;
        // Null or empty text leaves list as null, so callers get null, not an empty list, when
        // nothing was stored.
        if (!TextUtils.isEmpty(historys)) {
            list = (ArrayList<String>) JSONArray.parseArray(historys, String.class);
        }
        return list;
    }

    /**
     * 删除历史搜素记录
     *
     * @param index
     */
    public static void removeHistory(int index) {
        ArrayList<String> list = loadHistory();
        if (null != list && list.size() != 0) {
            // A missing or empty list skips the removal. An index outside the list throws
            // IndexOutOfBoundsException. Removing the last term writes [], so loadHistory then
            // returns an empty list rather than null.
            list.remove(index);
            String jsonStr = JSON.toJSONString(list);
            PreferenceUtils.putString(NetManager.application, "recomment_sp", "history_search", jsonStr);
        }
    }

    /**
     * 增加搜素历史
     */
    public static void addHistory(String str) {
        List<String> list = new ArrayList<>();
        if (null != loadHistory()) {
            list.addAll(loadHistory());
        }
        // A term already present is neither added again nor moved: with [b, a], adding a keeps [b,
        // a], and adding c gives [c, b, a].
        if (!list.contains(str))
            list.add(0, str);
        String jsonStr = JSON.toJSONString(list);
        PreferenceUtils.putString(NetManager.application, "recomment_sp", "history_search", jsonStr);
    }

    /**
     * 清空历史搜索记录
     */
    public static void clearHistory() {
        PreferenceUtils.removePreference(NetManager.application, "recomment_sp", "history_search");
    }
}
