/*
 * Application base whose subclasses supply the login screen and the saving and reading of
 * Serializable objects by file name.
 */
package net.ixvetor.app;

import android.app.Activity;
import android.app.Application;

import java.io.Serializable;

/**
 * 应用基类: 子类提供登录页与对象缓存
 */
public abstract class BaseAppContext extends Application {

	public abstract void showLoginActivity(Activity act);

	public abstract boolean saveObject(Serializable ser, String file);

	public abstract Serializable readObject(String file);
}
