/*
 * Drives the splash screen from two sources. showCachedSplash renders the ad saved in settings and
 * stores it in the model, so restoreSplashAd can show it again later. loadAdvertisement asks
 * StartModel for a fresh ad, which arrives in onResult; onResult reports it to the view and
 * prepares the files for a web ad.
 */
package com.ixvetor.common.presenters;

import android.text.TextUtils;

import com.ixvetor.common.beans.WelcomeAd;
import com.ixvetor.common.callback.SplashView;
import com.ixvetor.common.config.StoragePaths;
import com.ixvetor.common.helper.JsonUtil;
import com.ixvetor.common.models.StartModel;
import com.ixvetor.common.storage.AppSettings;
import com.ixvetor.libs.util.FileUtils;
import com.ixvetor.libs.util.ZipUtils;

import java.io.File;
import java.util.List;

public class SplashPresenter extends BasePresenter< SplashView, StartModel,WelcomeAd> {
	public SplashPresenter(Object owner) {
		super(owner);
	}

	public void loadAdvertisement(){
		model.getAdvertisement();
	}

	/**显示缓存中的广告页面*/
	public void showCachedSplash(){
		String ads = AppSettings.getAd();
		if(TextUtils.isEmpty(ads)){
			view.showNoAd();
			return;
		}
		// Only the first cached ad is used, so the parsed list must hold at least one element.
		List<WelcomeAd> lists = JsonUtil.parseList(ads, WelcomeAd.class);
		WelcomeAd ad = lists.get(0);
		model.setSplashAd(ad);
		// Type "1" is an image ad shown with a duration argument of 5, and the GIF case is chosen
		// by a case-insensitive extension check; any other type is shown from a local web ad
		// directory.
		if(TextUtils.equals(ad.getAppAdType(), "1")){
			/*图片*/
			String url = ad.getAppAdImg();
			String ext = FileUtils.getFileExtension(url);
			if(ext.equalsIgnoreCase("gif")){
				view.showGifImage(url, 5);
			}else{
				view.showStaticImage(url, 5);
			}

		}else{
			/*网页广告*/
			String path =StoragePaths.adWebDirectory+"/"+ FileUtils.getFileNameWithoutExtension(ad.getAppAdFile());
			view.showAdImage(path);
		}
		/*广告标记*/
		String adFlag = ad.getIsAd();
		// "1".equals is null-safe, so a missing flag or any value other than "1" yields false.
		if("1".equals(adFlag)){
			view.setAdFlag(true);
		}else{
			view.setAdFlag(false);
		}
	}



	/**
	 * Shows nothing unless showCachedSplash has already stored an ad in the model.
	 */
	public void restoreSplashAd(){
		/*查询本地如果又广告则显示*/
		if(model.getSplashAd()!=null){
			view.showSplashAd(model.getSplashAd());
		}

	}

	@Override
	public void onResult(WelcomeAd result) {
		/*发现广告后回调*/
		view.onAdReady(result);
		/*下载网页广告*/
		if(TextUtils.equals(result.getAppAdType(), "2")){
			// For a web ad (type "2"), an existing extracted directory skips all work. Otherwise
			// an existing archive is unzipped subject to its MD5 match, and the archive is
			// downloaded only when neither exists.
			String fileName =StoragePaths.adWebDirectory+ FileUtils.getFileNameFromUrl(result.getAppAdFileUrl());
			String webDir =StoragePaths.adWebDirectory+FileUtils.getFileNameWithoutExtension(result.getAppAdFileUrl());

			/*是否有解压缩过了的目录*/
			if (!new File(webDir).exists()) {
				/*是否有压缩包*/
				if (new File(fileName).exists()) {
					ZipUtils.unzipIfMatch(
							fileName,
							webDir, result.getMd5());
				} else {
					model.downWebAd(result.getAppAdFileUrl(), result.getMd5());

				}
			}
		}
	}
}
