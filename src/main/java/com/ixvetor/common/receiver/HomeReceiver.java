/*
 * Listens for the broadcast that closes system dialogs and calls the HomeKeyListener's
 * onHomeKeyPressed only when the broadcast's "reason" extra equals "homekey". Any other action or
 * reason, a missing reason, or a null listener produces no callback.
 */
package com.ixvetor.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.socks.library.KLog;

public class HomeReceiver extends BroadcastReceiver {
    private final String reasonKey = "reason";
    private final String homeKeyValue = "homekey";
    private final String recentAppsValue = "recentapps";

    private HomeKeyListener listener;


    public interface HomeKeyListener{
        void onHomeKeyPressed();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KLog.a("onReceive");
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
            String reason = intent.getStringExtra(reasonKey);
            if (reason!=null){
                if (reason.equals(homeKeyValue)&&listener!=null){
                    listener.onHomeKeyPressed();
                }
            }
        }
    }
}
