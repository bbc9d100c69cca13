/*
 * Handles login and logout with the channel SDK and keeps the current user that the other adapters
 * depend on. PayAdapter reads the user's token and name, and ActivityAdapter shows the floating
 * view only while a user is set. A channel login stores a new UserInfo and hands it, together with
 * the login notifier, to Connect. It then registers a re-login callback that clears the user and
 * hides the float. logout makes no channel call; it hides the float and clears the user locally.
 * Failures and cancellations go straight to the matching framework notifier.
 */
package com.quicksdk.apiadapter.btgame;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.platform.btgame.BTGameSDKApi;
import com.zqhy.sdk.ui.FloatViewManager;

public class UserAdapter implements IUserAdapter {

	/**
	 * Null means no user. It is set by the login and switch-account success paths and cleared by
	 * logoutSuccessed.
	 */
	private UserInfo userInfo = null;
	/**
	 * Package-private copy of ActivityAdapter.logTag, taken when the singleton is built.
	 */
	String logTag = ActivityAdapter.logTag;
	private UserAdapter() {

	}

	public static UserAdapter getInstance() {
		return UserAdapter.AdapterHolder.INSTANCE;
	}

	private static class AdapterHolder {
		private final static UserAdapter INSTANCE = new UserAdapter();
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	@Override
	public void login(final Activity activity) {
		Log.d(logTag, "login");
		try {
			BTGameSDKApi.getInstance().login(activity,new LoginCallBack() {
				@Override
				public void onLoginSuccess(String uid,String userName,String token) {
					// The channel's uid, name and token become the stored user before the re-login
					// hook is set up.
					loginSuccessed(activity,uid,userName,token);
					Log.e(logTag,userName);
					// A re-login callback is registered after each successful login. When the
					// channel fires it, the framework is told that the user logged out.
					BTGameSDKApi.getInstance().registerReLoginCallBack(new ReLoginCallBack() {
						@Override
						public void onReLogin() {
							logoutSuccessed();
							// new Handler() binds to the looper of the thread running onReLogin,
							// so that thread needs a looper. The float is hidden 1000 ms later.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									FloatViewManager.getInstance(activity.getApplicationContext()).hideFloat();
								}
							},1000);
						}
					});
				}

				@Override
				public void onLoginFailure(String s) {
					loginFailed(s);
				}

				@Override
				public void onLoginCancel() {
					loginCanceled();
				}
			});
		} catch (Exception e) {
			// Exceptions thrown while starting the channel login are reported under the LOGIN node
			// and sent as a login failure.
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}

	/**
	 * 登录取消时执行
	 */
	public void loginCanceled() {
		Log.d(logTag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	/**
	 * 登录失败时执行
	 * 
	 * @param content
	 *            错误信息
	 */
	public void loginFailed(String content) {
		Log.e(logTag, "login failed content：" + content);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onFailed(content == null?"":content,"");
		}
	}

	/**
	 * 登录失败时执行
	 * 
	 * @param t
	 *            异常
	 */
	public void loginFailed(Throwable t) {
		Log.e(logTag, "login failed");
		SdkAdapter.printThrowableInfo(t);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onFailed(t.getMessage(),"");
		}
	}

	/**
	 * 登陆成功时执行</br> 保存用户信息并提交登录
	 * 
	 * @param activity
	 * @param uid
	 * @param userName
	 * @param token
	 */
	public void loginSuccessed(Activity activity,String uid,String userName,String token) {
		Log.d(logTag, "login successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		// Success is not sent to the login notifier here; instead the notifier is handed to
		// Connect along with the new user.
		Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());
	}

	@Override
	public void logout(Activity activity) {
		Log.d(logTag, "logout");
		try {
			// The float is hidden before the user is cleared. If this throws, logoutSuccessed is
			// skipped and a logout failure is reported instead.
			FloatViewManager.getInstance(activity.getApplicationContext()).hideFloat();
			logoutSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}

	/**
	 * 注销失败
	 * 
	 * @param content
	 *            失败描述
	 */
	public void logoutFailed(String content) {
		Log.e(logTag, "logout failed content：" + content);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(content == null?"":content,"");
		}
	}

	/**
	 * 注销失败
	 * 
	 * @param t
	 *            异常
	 */
	public void logoutFailed(Throwable t) {
		Log.e(logTag, "logout failed");
		SdkAdapter.printThrowableInfo(t);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(t.getMessage(),"");
		}
	}

	/**
	 * 注销成功</br> 清空用户信息</br>通知用户登出游戏
	 */
	public void logoutSuccessed() {
		Log.d(logTag, "logout successed");
		// Once the user is cleared, getUserInfo returns null, which makes onResume hide the float
		// and makes pay fail.
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean flag) {
		// 保存角色信息，支付时会使用其中的区服ID
		Log.d(logTag, "setGameRoleInfo");
		CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
	}
	/**
	 * 切换账号取消时执行
	 */
	public void switchAccountCanceled() {
		Log.d(logTag, "login canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}

	/**
	 * 切换账号失败时执行
	 * 
	 * @param content
	 *            错误信息
	 */
	public void switchAccountFailed(String content) {
		Log.e(logTag, "login failed content：" + content);
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(content == null?"":content,"");
		}
	}

	/**
	 * 切换账号成功时执行</br> 保存用户信息并提交登录
	 * 
	 * @param activity
	 * @param uid
	 * @param username
	 * @param token
	 */
	public void switchAccountSuccessed(Activity activity, String uid, String username, String token) {
		Log.d(logTag, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(username);
		userInfo.setToken(token);
		// Same as loginSuccessed, except that Connect gets the switch-account notifier.
		Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
	}
	
}
