/*
 * Requests version info from GetVersionModel and reacts to the Update result in onResult.
 */
package com.ixvetor.common.presenters;

import com.ixvetor.common.callback.UpdateListener;
import com.ixvetor.common.events.NewVersionEvent;
import com.ixvetor.common.events.Update;
import com.ixvetor.common.models.GetVersionModel;
import com.ixvetor.common.storage.PublicSettings;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class VersionPresenter  extends BasePresenter<UpdateListener,GetVersionModel,Update> {
    public VersionPresenter(Object owner) {
        super(owner);
    }

    public void checkVersion(){
        model.getVersion();
    }

    @Override
    public void onResult(Update result) {
        // Every result reaches the view first, whether or not it is newer.
        view.onVersionChecked(result);
        /*是否展示*/
        int verCode = result.getVerCode();
        int CurrentVer = AppUtils.getVersionCode(NetManager.application);
        // Equal codes do nothing. Example: server 12 and installed 10 posts NewVersionEvent; then
        // a stored value of 12 suppresses the prompt, while 11 also calls onUpdateAvailable. The
        // event is posted for every newer result regardless of the stored value.
        if(verCode>CurrentVer) {
            /*EventBus 通知*/
            EventBus.getDefault().post(new NewVersionEvent());
            /*如果已经显示过则不在显示*/
            if (PublicSettings.getAlreadyShow(NetManager.application) != verCode){
                view.onUpdateAvailable(result);
            }
        }

    }
}
