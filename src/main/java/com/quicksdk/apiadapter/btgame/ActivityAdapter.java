/*
 * Forwards activity lifecycle events to the channel SDK, mostly by logging them, and controls the
 * channel's floating view. The view is hidden on pause; on resume it is shown only while
 * UserAdapter holds a logged-in user. onApplicationInit must run first, because it sets the shared
 * log tag that the other adapters read and the context that getResId uses.
 */
package com.quicksdk.apiadapter.btgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;
import com.zqhy.sdk.ui.FloatViewManager;

/**
 * 该类主要用于转发Activity生命周期函数至SDK
 */
public class ActivityAdapter implements IActivityAdapter {
	
	/**
	 * Stays empty until onApplicationInit builds it as "channel." plus the configured channel
	 * name. The other adapters copy its value when they are first loaded or built.
	 */
	public static String logTag = "";
	/**
	 * Set in onApplicationInit and cleared in onDestroy, so getResId only works between those two
	 * calls.
	 */
	private static Context context;
	
	private ActivityAdapter(){}
	
	/**
	 * 单例模式中获取唯一的ActivityAdapter实例
	 * 
	 * @return ActivityAdapter
	 */
	public static ActivityAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}
	
	private static class AdapterHolder {
		private final static ActivityAdapter INSTANCE = new ActivityAdapter();
	}
	
	/**
	 * 方便获取资源文件的ID</br>
	 * context在onApplicationInit中设置
	 * 
	 * 可参考如下获取drawable下的资源文件:</br>
	 * <pre>
	 * int id = getResId("ic_launcher","drawable");
	 * </pre>
	 * 
	 * @param name
	 * @param type
	 * @return 资源ID
	 */
	public static int getResId(String name, String type){
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}


	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.d(logTag, "onActivityResult");
	}

	@Override
	public void onApplicationInit(Context context) {
		this.context = context;
		logTag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		Log.d(logTag, "onApplicationInit");

	}

	@Override
	public void onCreate(Activity activity) {
		Log.d(logTag, "onCreate");
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.d(logTag, "onDestroy");
		this.context = null;

	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.d(logTag, "onNewIntent");

	}

	@Override
	public void onPause(Activity activity) {
		Log.d(logTag, "onPause");
		FloatViewManager.getInstance(activity.getApplicationContext()).hideFloat();
	}

	@Override
	public void onRestart(Activity activity) {
		Log.d(logTag, "onRestart");

	}

	@Override
	public void onResume(Activity activity) {
		Log.d(logTag,"onResume");
		// A null user means nobody is logged in or the user has logged out, so the float is kept
		// hidden.
		if (UserAdapter.getInstance().getUserInfo(activity) != null) {
			FloatViewManager.getInstance(activity.getApplicationContext()).showFloat();
		} else {
			FloatViewManager.getInstance(activity.getApplicationContext()).hideFloat();
			Log.e(logTag, "-------------");
		}
	}

	@Override
	public void onStart(Activity activity) {
		Log.d(logTag, "onStart");
	}

	@Override
	public void onStop(Activity activity) {
		Log.d(logTag, "onStop");
	}

}
