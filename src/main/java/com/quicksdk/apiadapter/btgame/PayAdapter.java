/*
 * Turns a framework order into a channel payment request and passes the channel's result to the
 * framework's pay notifier. pay stores the order and the SDK order ID in fields before it calls
 * the channel, because the success, failure and cancel handlers later read them to report the CP
 * order ID. A second pay call overwrites both fields. The payer's token and name come from the
 * login stored in UserAdapter, so pay needs a successful login first.
 */
package com.quicksdk.apiadapter.btgame;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.btgame.BTGameSDKApi;

public class PayAdapter implements IPayAdapter {

	private OrderInfo orderInfo;
	/**
	 * Copied from ActivityAdapter when the singleton is built, so it keeps whatever tag existed at
	 * that moment.
	 */
	private String logTag = ActivityAdapter.logTag;
	private String sdkOrderId;

	private PayAdapter() {
	}

	public static PayAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	private static class AdapterHolder {
		private final static PayAdapter INSTANCE = new PayAdapter();
	}
	@Override
	public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
	}

	public String getCallbackURL() {
		StringBuilder url = new StringBuilder();
		url.append("http://callback.sdk.quicksdk.net/callback/")
				.append(AppConfig.getInstance().getChannelType())
				.append("/").append(AppConfig.getInstance().getProductCode());
		return url.toString();
	}

	/**
	 * Needs an order stored by pay. A count of 1 gives just the goods name, while a count of 3
	 * with the name "Gem" gives "3Gem".
	 */
	public String getGoodsDes() {
		StringBuilder builder = new StringBuilder();
		int count = orderInfo.getCount();
		builder.append((count == 1) ? "" : count).append(orderInfo.getGoodsName());
		return builder.toString();
	}

	public String getOrderId() {
		// 如果设置了sdk订单号就返回sdk订单号
		// 否则返回cp订单号
		if (!TextUtils.isEmpty(sdkOrderId)) {
			return sdkOrderId;
		} else {
			return orderInfo.getCpOrderID();
		}
	}

	@Override
	public String getPayParams() {
		return null;
	}

	@Override
	public void pay(Activity activity, String sdkOrderId, String extraInfo, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		Log.d(logTag, "pay");
		// Checked before the fields are overwritten. payFailed(String) copes with a null stored
		// order.
		if (orderInfo == null) {
			Log.e(logTag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}
		this.sdkOrderId = sdkOrderId;
		this.orderInfo = orderInfo;
		try {
			CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
			PayParams payParams = new PayParams();
			payParams.setServerid(CheckGameRoleInfo.getServerID());
			payParams.setAmount((float)orderInfo.getAmount());
			// If no user is logged in, getUserInfo returns null and this call throws. The catch
			// below turns that into a reported failure.
			payParams.setToken(UserAdapter.getInstance().getUserInfo(activity).getChannelToken());
			payParams.setUsername(UserAdapter.getInstance().getUserInfo(activity).getUserName());
			// The ID chosen by getOrderId is sent as the payment's extra info.
			payParams.setExtendsinfo(getOrderId());
			BTGameSDKApi.getInstance().pay(activity,payParams,new PayCallBack() {
				@Override
				public void onPaySuccess(String s) {
					paySuccessed();
				}

				@Override
				public void onPayFailure(String s) {
					payFailed(s);
				}

				@Override
				public void onPayCancel() {
					payCanceled();
				}
			});

		} catch (Exception e) {
			// Any exception thrown while building or sending the request is reported under the PAY
			// node and sent to the notifier as a failure.
			ExCollector.reportError(e, ExNode.PAY);
			payFailed(e);
		}

	}

	/**
	 * 支付取消时调用该函数
	 */
	public void payCanceled() {
		Log.d(logTag, "pay canceled");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
		}
	}

	/**
	 * 支付失败时调用</br>
	 * 通知支付失败，订单号为当前订单的cp订单号
	 * 
	 * @param s
	 *            错误描述
	 */
	public void payFailed(String s) {
		Log.e(logTag, "pay failed: " + s);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// A null order or null message is replaced with an empty string before it reaches the
			// notifier.
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), 
					s == null ? "" : s,
					"");
		}
	}

	/**
	 * 支付失败时调用</br>
	 * 通知支付失败，订单号为当前订单的cp订单号
	 * 
	 * @param t
	 *            异常
	 */
	public void payFailed(Throwable t) {
		Log.e(logTag, "pay failed");
		SdkAdapter.printThrowableInfo(t);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// Unlike the String overload, this needs a stored order, and it passes the exception
			// message unchanged, even when that message is null.
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(),
					t.getMessage(), 
					"");
		}
	}

	/**
	 * 支付成功时调用该函数
	 */
	public void paySuccessed() {
		Log.d(logTag, "pay success");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// Reports the SDK order ID given to pay, together with the stored order's CP ID and
			// extras.
			QuickSDK.getInstance().getPayNotifier().onSuccess(sdkOrderId,
					orderInfo.getCpOrderID(),
					orderInfo.getExtrasParams());
		}
	}

}
