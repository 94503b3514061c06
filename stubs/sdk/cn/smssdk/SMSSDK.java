// Stand-in for Mob's SMSSDK (not served by any registry): keeps the app key it is initialised
// with. getVerificationCode "sends" an SMS code: Mob's SMS service is played by the replacement
// server (stubs/server LoginEndpoints), which this stand-in asks, at the app's own server setting
// (NetManager.baseUrl), with POST smssdk_getVerificationCode.do {"zone","phone"}. The server makes
// a random code, keeps it as the SMS that phone received (AppServer.store.smsCodes), and accepts
// exactly that code for that zone+phone in member_login/regMember4MobilePhone/updatePwd/
// bindingMobilePhone. The app holds no code of its own.
package cn.smssdk;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.net.NetManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SMSSDK {

    private static String appKey;

    public static void initSDK(Context context, String key, String secret) {
        appKey = key;
    }

    /** Asks for a code to be sent to the phone; like the real SDK it returns at once. */
    public static void getVerificationCode(final String zone, final String phone) {
        final String base = NetManager.baseUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(base + "smssdk_getVerificationCode.do").openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    JSONObject body = new JSONObject();
                    body.put("zone", zone);
                    body.put("phone", phone);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
                    }
                    c.getResponseCode();
                    c.disconnect();
                } catch (Exception e) {
                    android.util.Log.w("SMSSDK", "code not sent", e);
                }
            }
        }, "SMSSDK").start();
    }
}
