/*
 * Sets up process-wide services when the app starts (JPush, the VolleyUtil helper and the
 * Universal Image Loader) and keeps a list of open activities so they can be closed together.
 * Activities join and leave the list through addActivity and removeActivity. The exit, exitForLog,
 * exitactivity, finish and reLogin methods then walk that list. onCreate stores the running object
 * in a static field that getInstance returns, which is how BaseConstants reaches app resources.
 */
package com.belrimex.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.jpush.android.api.JPushInterface;

import com.belrimex.hhw.app.MainActivity;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.Plist;
import com.belrimex.util.PreferencesUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends Application {

	public static int msgNotificationID = 1000;

	/**
	 * Kept in registration order; finish(int) depends on this because it counts back from the end.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();

	// 单例实例
	private static BaseApplication instance;

	@Override
	public void onCreate() {
		// Set first so the networking libraries started below prefer IPv4 addresses when resolving
		// hosts.
		System.setProperty("java.net.preferIPv6Addresses","false");
		super.onCreate();
		// Assigned before any library setup so code run during that setup can already call
		// getInstance.
		instance = this;
		JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
		JPushInterface.init(this); // 初始化 JPush
		
		VolleyUtil.initialize(this);
		initImageLoader(getApplicationContext());
		
	}

	public static BaseApplication getInstance() {
		if (null == instance) {
			instance = new BaseApplication();
		}
		return instance;

	}

	/**
	 * Creates the upload-image cache folder if it is missing, then sets up the global ImageLoader.
	 * It caches in memory and on disk and decodes to RGB_565, which uses two bytes per pixel. It
	 * uses two loader threads at priority 3 (MIN_PRIORITY 1 + 2) and LIFO order, so the most
	 * recently requested image loads first.
	 */
	public static void initImageLoader(Context ctx) {
		//设置缓存路径
		File imgFile = new File(ApiConfig.CACHE_IMG_TEMP_PATH);
		if (!imgFile.exists()) {
			imgFile.mkdirs();
		}
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheOnDisk(true)
				.build();
		
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(ctx)
			.memoryCacheExtraOptions(720, 1280)
			.threadPoolSize(2)
			.threadPriority(Thread.MIN_PRIORITY + 2)
			.denyCacheImageMultipleSizesInMemory()
			.diskCacheFileNameGenerator(new Md5FileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.denyCacheImageMultipleSizesInMemory()
			.memoryCache(null)
			.memoryCacheSize(50 * 1024 * 1024)
			.memoryCacheSizePercentage(13)
			.diskCache(new UnlimitedDiskCache(imgFile))  
			.diskCacheSize(80 * 1024 * 1024)
			.diskCacheFileCount(100)
			.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
			.defaultDisplayImageOptions(defaultOptions)
			.writeDebugLogs();

		// ImageLoader is a process singleton; this init has to run before any screen asks it to
		// display an image.
		ImageLoader.getInstance().init(config.build());
		
	}
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}
	
	public void exitForLog() { // 退出所有页面
		for (Activity activity : activityList) {
			activity.finish();
		}
	}
	// 遍历所有Activity并finish
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		System.exit(0);
	}
	
	/**
	 * Same loop as exitForLog; unlike exit, the process keeps running afterwards.
	 */
	public void exitactivity(){
		for (Activity activity : activityList) {
			activity.finish();
		}
	}

	/**
	 * Finishes the num most recently added activities, newest first: with five registered and num
	 * 2, indices 4 and then 3 are finished. num must stay between 0 and the list size.
	 */
	public void finish(int num){
		for (int i=1;i<=num;i++){
			activityList.get(activityList.size() - i).finish();
		}
	}

	/**
	 * Finishes every registered activity and clears the in-memory user info. It also stores an
	 * empty last-login value, then opens MainActivity from the given context.
	 */
	public void reLogin(Context context){
		for (Activity activity : activityList) {
			activity.finish();
		}
		Plist.getInstance().setUserInfo(null);
		PreferencesUtils.setStringPreferences(BaseConstants.AccountManager_NAME, BaseConstants.SharedPreferences_LastLogin, "");
		Intent intent = new Intent(context,MainActivity.class);
		context.startActivity(intent);
	}

}
