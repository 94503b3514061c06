/*
 * Base for presenters that bind a view, a model and a result type. The constructor casts the owner
 * to the view and builds the model by reflection, passing it netCallback and this presenter as the
 * result listener. Model results reach onResult through netCallback.onNext or directly through
 * OnResultListener, and errors reach onError; subclasses override both. Separately, setAlias
 * schedules JPush alias registration with the stored session code and retries a minute after each
 * timeout.
 */
package com.ixvetor.common.presenters;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.net.callback.HttpListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.Set;

/**
 * P-层：持有项目通用的参数对象，M（Model）层和通过继承实现方法回调的 V（View）层，
 * 并且在构造方法中动态创建相应的 Model
 */
public class BasePresenter<V,M,E> implements OnResultListener<E> {

    protected V view;
    protected M model;
    protected Object owner;

    /**
     * 由客户端传递当前对象（同时作为View），Presenter自动创建对应的model
     */
    public BasePresenter(Object owner) {
        this.owner = owner;
        // This cast is unchecked because generics are erased, so an owner that does not implement
        // V only fails when a view method is first called.
        view = (V) owner;
        // M is taken from the subclass's second type argument and must have an accessible (Object,
        // HttpListener, OnResultListener) constructor.
        ParameterizedType type = (ParameterizedType) this.getClass()
                .getGenericSuperclass();
        try {
            // Any reflection failure is only printed and leaves model null, so a subclass
            // constructor that then calls model will throw.
            model = ((Class<M>) type.getActualTypeArguments()[1])
                    .getDeclaredConstructor(Object.class, HttpListener.class,
                            OnResultListener.class).newInstance(this.owner, netCallback, this);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }


    /**
     * Field initializers run before the constructor body, so this is already set when it is passed
     * to the model above.
     */
    protected HttpListener<E> netCallback = new HttpListener<E>() {
        @Override
        public void onError(Throwable e) {
            BasePresenter.this.onError(e);
        }

        @Override
        public void onNext(E user) {
            onResult(user);
        }
    };

    public void onResult(E result) {
    }
    public void onError(Throwable e) {
    }

    /**
     * Bound to the constructing thread's Looper, so presenters must be built on a thread that has
     * one.
     */
    Handler mainHandler = new Handler();

    private Handler aliasHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message's object (the alias) is ignored; the alias is always re-read from the
            // stored session code.
            switch (msg.what) {
                case 1001:
                    Log.d(getClass().getSimpleName(), "Set alias in handler.");
                    String code = UserInfoStore.getSessionCode(NetManager.application);
                    JPushInterface.setAliasAndTags(NetManager.application, code, null, aliasCallback);
                    break;

                default:
                    Log.i(getClass().getSimpleName(), "Unhandled msg - " + msg.what);
            }
        }
    };

    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(getClass().getSimpleName(), "Set tag and alias success");
                    break;

                case 6002:
                    Log.i(getClass().getSimpleName(), "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // The message is obtained from mainHandler, but sending it through
                    // aliasHandler retargets it, so handleMessage above runs again after 60,000
                    // ms.
                    aliasHandler.sendMessageDelayed(mainHandler.obtainMessage(1001, alias), 1000 * 60);
                    break;

                default:
                    String logs = "Failed with errorCode = " + code;
                    Log.e(getClass().getSimpleName(), logs);
            }
        }
    };

    public void setAlias() {
        String alias = null;
        // Removing queued requests first, including a delayed retry, leaves at most one pending
        // registration after repeated calls.
        aliasHandler.removeMessages(1001);
        aliasHandler.sendMessage(mainHandler.obtainMessage(1001, alias));

    }
}
