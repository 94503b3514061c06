/*
 * Application object that sets up the app's libraries at startup and keeps a static reference to
 * itself. onCreate stores the instance first, seeds ARouter's route cache, and only then calls
 * ARouter.init. It then initializes SMS, the storage path, Fresco and speech, and installs the
 * default crash handler. The class also writes Serializable objects to private internal files and
 * reads them back, returning null when a file is missing or cannot be read; getAppAdvertisement
 * reads the splash ad list through that cache. The static size helpers reach resources through the
 * stored instance, so they work only after onCreate has run.
 */
package com.ixvetor.editor;

import android.app.Activity;
import android.content.Context;

import cn.smssdk.SMSSDK;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$modulelogin;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$moduleedit;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$modulerecommend;
import com.alibaba.android.arouter.routes.ARouter$$Root$$modulerecommend;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$modulelogin;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$modulemine;
import com.alibaba.android.arouter.routes.ARouter$$Root$$modulemine;
import com.alibaba.android.arouter.routes.ARouter$$Root$$moduleedit;
import com.alibaba.android.arouter.utils.Consts;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixvetor.editor.bean.SplashAd;
import com.ixvetor.libs.net.NetManager;
import com.iflytek.cloud.SpeechUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.ixvetor.app.AppException;
import net.ixvetor.app.BaseAppContext;
import net.ixvetor.app.common.FileUtils;

public class AppContext extends BaseAppContext {

	/**
	 * Set in onCreate and null before the application object has been created.
	 */
	private static AppContext mInstance;
	private static String APPKEY = "YOUR_SMSSDK_APPKEY";// 需要将APPKEY替换成自己的
	private static String APPSECRET = "YOUR_SMSSDK_APPSECRET"; // 需要将APPSECRET替换成自己的

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored first so that getInstance and the static size helpers return this object to any
		// code reached during the rest of startup.
		mInstance = this;
		NetManager.getInstance().setApplication(this);
		// Must run before ARouter.init, so that init finds the route table names already cached.
		seedRouterCache();
		ARouter.init(this);

		SMSSDK.initSDK(this, APPKEY, APPSECRET);

		FileUtils.initStoragePath(this);

		// 编辑器的图片列表用 Fresco 的 SimpleDraweeView
		Fresco.initialize(this);

		// The speech SDK gets a parameter string of the form appid=<value>, built from the app_id
		// resource.
		SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));

		// 设置App异常捕捉器
		Thread.setDefaultUncaughtExceptionHandler(AppException
				.getAppExceptionHandler());
	}

	/**
	 * 路由表写入ARouter的缓存, init时从缓存加载而不扫描dex
	 */
	private void seedRouterCache() {
		// Fully qualified names of each module's route root and provider classes. A new routed
		// module needs its pair added here, or init will not learn of it.
		Set<String> tables = new HashSet<>();
		tables.add(ARouter$$Root$$arouterapi.class.getName());
		tables.add(ARouter$$Providers$$arouterapi.class.getName());
		tables.add(ARouter$$Root$$app.class.getName());
		tables.add(ARouter$$Root$$modulerecommend.class.getName());
		tables.add(ARouter$$Providers$$modulerecommend.class.getName());
		tables.add(ARouter$$Root$$modulelogin.class.getName());
		tables.add(ARouter$$Providers$$modulelogin.class.getName());
		tables.add(ARouter$$Root$$modulemine.class.getName());
		tables.add(ARouter$$Providers$$modulemine.class.getName());
		tables.add(ARouter$$Root$$moduleedit.class.getName());
		tables.add(ARouter$$Providers$$moduleedit.class.getName());
		try {
			// Saving the installed version name and code with the set marks the cache as belonging
			// to this build.
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			// commit writes synchronously, so the entries are saved before ARouter.init runs.
			getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
					.putStringSet(Consts.AROUTER_SP_KEY_MAP, tables)
					.putString(Consts.LAST_VERSION_NAME, info.versionName)
					.putInt(Consts.LAST_VERSION_CODE, info.versionCode)
					.commit();
		} catch (PackageManager.NameNotFoundException e) {
			// Looking up the app's own package is not expected to fail; if it does, startup stops
			// here.
			throw new IllegalStateException(e);
		}
	}

	public static AppContext getInstance() {
		return mInstance;
	}

	@Override
	public void showLoginActivity(Activity act) {
		
	}

	/**
	 * Each helper returns a dimension resource converted to whole pixels for the screen density,
	 * so it needs getInstance to be set.
	 */
	public static int getImagesPixels60() {
		return getInstance().getResources().getDimensionPixelSize(
				R.dimen.item_image_width60);
	}

	public static int getImagesPixels80() {
		return getInstance().getResources().getDimensionPixelSize(
				R.dimen.item_image_width80);
	}

	public static int getImagesPixels5() {
		return getInstance().getResources().getDimensionPixelSize(
				R.dimen.item_image_width5);
	}

	public static int getImagesPixels90() {
		return getInstance().getResources().getDimensionPixelSize(
				R.dimen.item_image_width90);
	}
	
	/**
	 * 开屏广告
	 * 
	 * @return List<SplashAd> 集合
	 */
	public List<SplashAd> getAppAdvertisement() {
		// Unchecked cast of whatever was saved under cache_app_advertisement. Gives null when
		// nothing was saved or the file could not be read.
		return (List<SplashAd>) readObject("cache_app_advertisement");
	}

	/**
	 * save Object 缓存数据集合
	 *
	 * @param ser
	 * @param file
	 * @return
	 */
	@Override
	public boolean saveObject(Serializable ser, String file) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// Written to the app's private files directory, replacing any earlier file with the
			// same name.
			fos = openFileOutput(file, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(ser);
			oos.flush();
			// true only after the whole object graph has been written and flushed. Any failure,
			// such as a non-serializable field, returns false instead.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Close failures are ignored, including the null stream left when opening failed.
			try {
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 获取Object 缓存数据集合
	 * 
	 * @param file
	 * @return Serializable（序列化接口）
	 */
	@Override
	public Serializable readObject(String file) {
		// Checking first skips opening, and logging an error for, a cache that was never written.
		if (!isExistDataCache(file)) {
			return null;
		}
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = openFileInput(file);
			ois = new ObjectInputStream(fis);
			return (Serializable) ois.readObject();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
			// 反序列化失败 - 删除缓存文件
			if (e instanceof InvalidClassException) {
				File data = getFileStreamPath(file);
				data.delete();
			}
		} finally {
			try {
				ois.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		// Reached on any read failure, so callers must treat null as no cache.
		return null;
	}

	/**
	 * 判断缓存是否存在
	 *
	 * @param cachefile
	 * @return
	 */
	private boolean isExistDataCache(String cachefile) {
		boolean exist = false;
		// Resolves the name in the same internal files directory that openFileOutput and
		// openFileInput use.
		File data = getFileStreamPath(cachefile);
		if (data.exists())
			exist = true;
		return exist;
	}
}
