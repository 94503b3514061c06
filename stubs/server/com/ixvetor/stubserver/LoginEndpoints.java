// Replacement for the app's backend (the real one can't be had), for tests and the README's start command:
// the login module's calls: phone+password or SMS-code login, registration,
// third-party login, phone binding, password reset; members and sessions live in the Store.
// SMS codes: Mob's SMS service is played here. The app's SMSSDK stand-in (stubs/sdk/cn/smssdk/SMSSDK)
// posts smssdk_getVerificationCode.do {"zone","phone"} to the app's server setting; this server makes a
// random 4-digit code, keeps it as the SMS that phone received (store.smsCodes, read by tests as a user
// reads the SMS), and accepts exactly that code for that zone+phone; any other code is refused.
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

public final class LoginEndpoints {

    private static final SecureRandom random = new SecureRandom();

    private LoginEndpoints() {
    }

    static void register(AppServer s) {
        Store store = s.store;
        s.on("smssdk_getVerificationCode.do", r -> {
            String code = String.format("%04d", random.nextInt(10000));
            store.smsCodes.put(smsKey(r.body.getString("zone"), r.body.getString("phone")), code);
            return "";
        });
        s.on("member_login.do", r -> {
            JSONObject m = member(r);
            String phone = m.getString("memberMobilePhone");
            String code = r.body.getString("code");
            Member member = byPhone(store, phone);
            if (member == null) {
                throw ApiError.fail("该手机号未注册");
            }
            if (code == null || code.isEmpty()) {
                if (!member.password.equals(m.getString("memberPassword"))) {
                    throw ApiError.fail("密码错误");
                }
            } else {
                useCode(store, m.getString("zone"), phone, code);
            }
            return info(member, store.login(member.memberId));
        });
        s.on("member_regMember4MobilePhone.do", r -> {
            JSONObject m = member(r);
            String phone = m.getString("memberMobilePhone");
            if (byPhone(store, phone) != null) {
                throw ApiError.fail("该手机号已注册");
            }
            useCode(store, m.getString("zone"), phone, r.body.getString("code"));
            Member member = store.addMember(phone, m.getString("memberPassword"), m.getString("memberPetName"));
            member.zone = m.getString("zone");
            return info(member, store.login(member.memberId));
        });
        s.on("member_otherLogin.do", r -> {
            JSONObject m = member(r);
            int regType = m.getIntValue("regType");
            String otherUserId = m.getString("otherUserId");
            Member member = null;
            for (Member each : store.members.values()) {
                if (each.regType == regType && each.otherUserId != null && each.otherUserId.equals(otherUserId)) {
                    member = each;
                }
            }
            boolean first = member == null;
            if (first) {
                member = store.addMember("", "", m.getString("memberPetName"));
                member.regType = regType;
                member.otherUserId = otherUserId;
                member.unionid = m.getString("unionid");
                member.headImg = m.getString("memberSmallImg") == null ? "" : m.getString("memberSmallImg");
            }
            JSONObject info = info(member, store.login(member.memberId));
            info.put("isFirst", first ? "1" : "0");
            return info;
        });
        s.on("member_bindingMobilePhone.do", r -> {
            Member member = s.requireMember(r);
            JSONObject m = member(r);
            String phone = m.getString("memberMobilePhone");
            Member other = byPhone(store, phone);
            if (other != null && other != member) {
                throw ApiError.fail("该手机号已被其他账号绑定");
            }
            useCode(store, m.getString("zone"), phone, r.body.getString("code"));
            member.phone = phone;
            member.password = m.getString("memberPassword");
            member.zone = m.getString("zone");
            return info(member, r.sessionCode);
        });
        s.on("member_updatePwd.do", r -> {
            JSONObject m = member(r);
            String phone = m.getString("memberMobilePhone");
            Member member = byPhone(store, phone);
            if (member == null) {
                throw ApiError.fail("该手机号未注册");
            }
            useCode(store, m.getString("zone"), phone, r.body.getString("code"));
            member.password = m.getString("memberPassword");
            return "";
        });
    }

    /** The MemberInfo the app stores after a login (common.beans.MemberInfo names). */
    public static JSONObject info(Member m, String sessionCode) {
        JSONObject o = new JSONObject(true);
        o.put("memberId", m.memberId);
        o.put("sessionCode", sessionCode);
        o.put("memberMobilePhone", m.phone == null ? "" : m.phone);
        o.put("memberPetName", m.petName);
        o.put("memberSmallImg", m.headImg);
        o.put("memberBigImg", m.headImg);
        o.put("zone", m.zone);
        o.put("regType", m.regType);
        o.put("otherUserId", m.otherUserId);
        o.put("freeze", 0);
        o.put("isTopHrtt", 0);
        return o;
    }

    /** The member with this phone, null when none (third-party members without a phone never match). */
    public static Member byPhone(Store store, String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (Member m : store.members.values()) {
            if (phone.equals(m.phone)) {
                return m;
            }
        }
        return null;
    }

    private static JSONObject member(Request r) {
        JSONObject m = r.body.getJSONObject("member");
        return m == null ? new JSONObject() : m;
    }

    private static String smsKey(String zone, String phone) {
        return zone + " " + phone;
    }

    /** Accepts the code last sent to zone+phone (once); refuses any other. */
    private static void useCode(Store store, String zone, String phone, String code) throws ApiError {
        String sent = store.smsCodes.get(smsKey(zone, phone));
        if (sent == null || !sent.equals(code)) {
            throw ApiError.fail("验证码错误");
        }
        store.smsCodes.remove(smsKey(zone, phone));
    }
}
