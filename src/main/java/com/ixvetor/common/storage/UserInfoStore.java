/*
 * Persists the logged-in member in the "userinfo_sp" preference file. The whole MemberInfo is kept
 * as fastjson text under "user_json", and selected fields are also written under their own keys
 * for direct reads. Login state depends only on "user_json" being non-empty, and clearUserInfo
 * wipes the whole file.
 */
package com.ixvetor.common.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.libs.util.PreferenceUtils;

/*
用户信息
 */
public class UserInfoStore {

    /**
     * 获取用户信息对象
     */
    public static MemberInfo getMemberInfo(Context context) {
        String json = PreferenceUtils.getString(context, "userinfo_sp", "user_json");
        // A missing or empty JSON string yields null, so callers of getMemberInfo must handle
        // null.
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return JSONObject.parseObject(json, MemberInfo.class);
        }
    }

    /**
     * 保存用户信息对象
     */
    public static void saveMemberInfo(Context context, MemberInfo memberInfo) {
        // memberInfo must not be null: the getSessionCode call below would throw
        // NullPointerException.
        String json = JSONObject.toJSONString(memberInfo);
        SharedPreferences.Editor preferences = context.getSharedPreferences("userinfo_sp", Context.MODE_PRIVATE).edit();
        preferences.putString("user_json", json);
        // Empty values are skipped, so the earlier stored value stays; for example, saving a
        // MemberInfo with an empty sessionCode keeps the previous session code.
        if (!TextUtils.isEmpty(memberInfo.getSessionCode())) {
            preferences.putString("sessionCode", memberInfo.getSessionCode());
        }
        if (!TextUtils.isEmpty(memberInfo.getEasemobAccount())) {
            preferences.putString("easemobAccount", memberInfo.getEasemobAccount());
        }
        if (!TextUtils.isEmpty(memberInfo.getEasemobPassword())) {
            preferences.putString("easemobPassword", memberInfo.getEasemobPassword());
        }
        if (!TextUtils.isEmpty(memberInfo.getMemberId())) {
            preferences.putString("memberId", memberInfo.getMemberId());
        }
        // These three are written even when null, and putString with null in SharedPreferences
        // removes the key.
        preferences.putString("nickname", memberInfo.getMemberPetName());
        preferences.putString("useravater", memberInfo.getMemberSmallImg());
        preferences.putString("user_phone", memberInfo.getMemberMobilePhone());
        // commit applies all the puts above in one synchronous write.
        preferences.commit();
    }

    /**
     * 获取sessionCode
     */
    public static String getSessionCode(Context context) {
        return PreferenceUtils.getString(context, "userinfo_sp", "sessionCode");
    }

    /**
     * 用户是否已登录
     */
    public static boolean isLoggedIn(Context context) {
        // Checks the same key as getMemberInfo. It returns true whenever a string is stored, even
        // one that would not parse.
        String json = PreferenceUtils.getString(context, "userinfo_sp", "user_json");
        return !TextUtils.isEmpty(json);
    }

    /**
     * 清除用户登录信息
     */
    public static void clearUserInfo(Context context) {
        // Clears every key in "userinfo_sp", including sessionCode and memberId, not just
        // "user_json".
        PreferenceUtils.clearPreferences(context, "userinfo_sp");
    }

    /**
     * 获得id
     */
    public static String getMemberId(Context context) {
        return PreferenceUtils.getString(context, "userinfo_sp", "memberId");
    }

    public static String getNickname(Context context) {
        return PreferenceUtils.getString(context, "userinfo_sp", "nickname");
    }

    public static String getUserPhone(Context context) {
        return PreferenceUtils.getString(context, "userinfo_sp", "user_phone");
    }
}
