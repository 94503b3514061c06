/*
 * Adds device and session headers to every request that passes through it. The session code, app
 * version and device id are recomputed on each call, while the system name, model and OS release
 * are fixed when the interceptor is made; HttpManager makes a new one for each request.
 */
package com.ixvetor.libs.net.interceptor;

import android.os.Build;

import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.net.basehttp.BaseApi;
import com.ixvetor.libs.util.AppUtils;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private String systemName="0";
    private String machineName = Build.MODEL;
    private String systemVersion;
    private String avlVersions;
    private String machineId="";
    private String sessionCode;
    private BaseApi api;

    public HeaderInterceptor(BaseApi api) {

        this.api=api;
        systemVersion = Build.VERSION.RELEASE;
    }

    /**
     * 设备id
     */
    public static String deviceId(){
        // Builds "35" followed by seven digits, each the length mod 10 of a Build field; for
        // example, a 12-character BRAND contributes 2. The UUID's high half is this string's hash
        // and its low half is the serial's hash, each int sign-extended to long.
        String m_szDevIDShort = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
                Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10;

        String serial = null;
        try {
            serial = Build.class.getField("SERIAL").get(null).toString();

            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();

        } catch (Exception exception) {
            // Any failure reading SERIAL falls back to the literal "serial", so the id still
            // varies with the hardware digits.
            serial = "serial";
        }

        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        avlVersions= AppUtils.getAppVersion(NetManager.application)+"";

        sessionCode=api.getSessionCode();
        machineId= deviceId();
        Request request=chain.request();

        // header() replaces any header of the same name, while the method and body are carried
        // over unchanged.
        Response response =chain.proceed(request.newBuilder().method(request.method(),request.body())
                .header("sessionCode",sessionCode)
                .header("avlVersions",avlVersions)
                .header("avlSystemName",systemName)
                .header("avlMachineName",machineName)
                .header("avlMachineId",machineId)
                .header("avlSystemVersion",systemVersion)
                .build());

        return response;
    }
}
