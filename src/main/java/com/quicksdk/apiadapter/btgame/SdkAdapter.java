/*
 * Starts and shuts down the channel SDK for the framework. It turns the channel's callbacks, and
 * any exception thrown while calling the channel, into the framework's init and exit
 * notifications. init reads the numeric pid and the appkey from AppConfig. exit asks the channel
 * to run its exit flow and reports success only when the channel confirms the exit.
 * printThrowableInfo is shared with the other adapters to log a full stack trace before a failure
 * is reported.
 */
package com.quicksdk.apiadapter.btgame;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.platform.btgame.BTGameSDKApi;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 该文件主要用于转发Sdk中的内容至渠道SDK
 */
public class SdkAdapter implements ISdkAdapter {
	/**
	 * Static copy of ActivityAdapter.logTag, taken when this class is first loaded; it does not
	 * follow later changes.
	 */
	private static String logTag = ActivityAdapter.logTag;

	private SdkAdapter() {
	}

	/**
	 * 单例模式中获取唯一的SdkAdapter实例
	 * 
	 * @return SdkAdapter
	 */
	public static SdkAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}


	private static class AdapterHolder {
		private final static SdkAdapter INSTANCE = new SdkAdapter();
	}

	/**
	 * Nothing in this class changes it, so isShowExitDialog reports true.
	 */
	private boolean showExitDialog = true;//控制是否显示退出提示框，默认为true。
	public static void printThrowableInfo(Throwable t) {
		Log.e(logTag, "====printThrowableInfo begin====");
		// The stack trace is written into a string so that it reaches the log as one entry between
		// the begin and end markers.
		StringWriter errors = new StringWriter();
		t.printStackTrace(new PrintWriter(errors));
		Log.e(logTag, errors.toString());
		Log.e(logTag, "====printThrowableInfo end====");
	}

	@Override
	public void checkUpdate(Activity activity) {

	}

	@Override
	public void exit(Activity activity) {
		Log.d(logTag, "exit");
		try {
			BTGameSDKApi.getInstance().exit(activity,new ExitCallBack() {
				@Override
				public void onExit() {
					exitSuccessed();
				}

				// Neither cancel nor continue-game sends any notification.
				@Override
				public void onCancel() {

				}

				@Override
				public void onContinueGame() {

				}
			},null);
		} catch (Exception e) {
			// A synchronous exception from the channel call is reported under the EXIT node and
			// turned into an exit failure.
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}
	}

	public void exitFailed(String message) {
		Log.e(logTag, "exit failed :" + message);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onFailed(message==null?"":message,"");
		}
	}
	public void exitFailed(Throwable throwable) {
		Log.e(logTag, "exit failed");
		SdkAdapter.printThrowableInfo(throwable);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			// The exception message is passed as is and may be null, unlike in the String
			// overload.
			QuickSDK.getInstance().getExitNotifier().onFailed(throwable.getMessage(),"");
		}
	}
	public void exitSuccessed() {
		Log.d(logTag, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}
	/**
	 * 渠道SDK版本号
	 * 
	 * @return
	 */
	@Override
	public String getChannelSdkVersion() {
		return "7.0.2";
	}

	/**
	 * 渠道SDK子版本号
	 * 
	 * @return
	 */
	@Override
	public String getSdkSubVersion() {
		return "2";
	}
	/**
	 * 初始化渠道SDK
	 * 
	 * @param activity
	 */
	@Override
	public void init(Activity activity) {
		Log.d(logTag, "init");
		try {
			// parseInt throws NumberFormatException when the pid value is null or not a plain
			// integer, for example "12a". The catch below then reports it as an init failure.
			int pid = Integer.parseInt(AppConfig.getInstance().getConfigValue("pid"));
			String appkey = AppConfig.getInstance().getConfigValue("appkey");
			BTGameSDKApi.getInstance().init(activity, pid, appkey, new InitCallBack() {
				@Override
				public void onInitFailure(String s) {
					initFailed(s);
				}
				@Override
				public void onInitSuccess() {
					initSuccessed();
				}
			});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}

	public void initFailed(String message) {
		Log.e(logTag, "init failed:" + message);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onFailed(message==null?"":message,"");
		}
	}
	public void initFailed(Throwable throwable) {
		Log.e(logTag, "init failed");
		SdkAdapter.printThrowableInfo(throwable);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onFailed(throwable.getMessage(),"");
		}
	}
	public void initSuccessed() {
		Log.d(logTag, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	@Override
	public boolean isShowExitDialog() {
		return this.showExitDialog;
	}

}
