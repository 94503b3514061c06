/*
 * A lazily created singleton that keeps the Application and a base URL in static fields, plus one
 * reused Toast built from that Application.
 */
package com.ixvetor.libs.net;

import android.app.Application;
import android.widget.Toast;

public class NetManager {
   public static  Application application;
    public static  String baseUrl;
    private Toast toast;


    private NetManager() {
    }

    public static final NetManager getInstance() {
        return SingletonHolder.instance;
    }

    public void setApplication(Application app) {
        this.application = app;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Toast getToast() {
        // setApplication has to be called before the first getToast, because the toast is created
        // once from the application field and then reused.
        if (toast == null) {
            toast = Toast.makeText(application, "", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    private static class SingletonHolder {
        /**
         * Holder-class idiom: the instance is created on the first getInstance call.
         */
        private final static NetManager instance = new NetManager();
    }
}
