/*
 * Bridges a request's Flowable to the api's HttpListener and an optional loading dialog. The
 * constructor registers the subscriber on the api so that a later postAction can cancel it. On
 * subscription, onStart shows the dialog, calls the listener's onStart and, if caching is on,
 * passes the stored body for api.getMethod() to onNextCache before any network result. Results go
 * to onNext; errors become a toast and onError followed by onComplete, so the listener ends with
 * onComplete either way.
 */
package com.ixvetor.libs.net.subscriber;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.net.basehttp.BaseApi;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.libs.widgets.LoadingDialog;
import com.lib.cooby.R;
import com.lib.greendao.base.DBManager;
import com.lib.greendao.entitys.CacheEntity;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class HttpSubscriber<T> extends ResourceSubscriber<T> {

    private HttpListener listener;
    private BaseApi api;
    private boolean showProgress;
    private LoadingDialog progressDialog;

    public HttpSubscriber(BaseApi api) {
        this.api = api;
        this.listener = api.getOnHttpListener();
        api.setHttpSubscriber(this);
        if(api.isShowProgress()){
            showProgress=true;
            initDialog();
        }
    }





    /**
     * 显示错误提示
     */
    private void showError(Throwable e) {
        // A null application returns before the listener's onError is reached. Apart from timeouts
        // and connection failures, a toast appears only when the message contains "code=", shown
        // with that text removed; for example, "code=500" shows "500".
        Application application = NetManager.application;
        if (application == null) return;
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(application, R.string.network_unusual, Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(application, R.string.network_interrupt, Toast.LENGTH_SHORT).show();
        } else {
            String message=e.getMessage();
            if(!TextUtils.isEmpty(message)&&message.contains("code=")){

                Toast  toast = NetManager.getInstance().getToast();
                toast.setText(message.replace("code=",""));
                toast.show();
            }
        }

        if (listener != null) {
            listener.onError(e);
        }
    }

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        // Requires the host object to be an Activity or a support Fragment, because anything else
        // goes to the Fragment cast.
        Object obj = api.getRxCyActivity();
        progressDialog = LoadingDialog.getInstance();
        progressDialog.setOutSideTouch(api.isOutSideTouch());
        if (obj instanceof Activity) {
            progressDialog.init(((Activity) obj));
        } else {
            progressDialog.init(((Fragment) obj).getActivity());
        }
    }

    private void showDialog() {
        if (showProgress && progressDialog != null) {
            progressDialog.show();
        }
    }

    private void hideDialog() {
        if (showProgress && progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        showDialog();
        listener.onStart();

        //判断是否需要从缓存读取数据
        if (api.isCache()){
            CacheEntity  cacheEntity=  DBManager.getInstance(NetManager.application).getCacheData(api.getMethod());

            if (cacheEntity!=null){
                listener.onNextCache(cacheEntity.getCacheResult());
            }
        }



    }

    /**
     * Disposal stops further delivery before onCancel tells the listener.
     */
    public void cancel() {
        dispose();
        listener.onCancel();
    }

    @Override
    public void onComplete() {
        hideDialog();
        listener.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        showError(e);
        // RxJava sends no onComplete after onError, so this call hides the dialog and ends the
        // listener.
        onComplete();
    }

    @Override
    public void onNext(T t) {

        try {
            listener.onNext(t);
        } catch (Exception e) {
            // Listener exceptions are logged by message and not rethrown, so the dialog still
            // hides below.
            com.socks.library.KLog.a("net", new Object[]{e.getMessage()});
        }
        // The dialog hides as soon as the first item arrives.
        hideDialog();
    }
}
