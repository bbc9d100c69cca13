/*
 * Turns every QuickSDK result into one text line for a single Consumer. handTo registers six
 * instances, each carrying the name of the result it stands for. Every callback puts that name
 * first and appends its arguments. Calling handTo again replaces all six, so earlier listeners
 * stop hearing results.
 */
package com.quicksdk.apiadapter.btgame;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.function.Consumer;

/**
 * A QuickSDK notifier, as the game hands them in, that tells each result it gets to one listener,
 * as "NAME success ...", "NAME failed ..." or "NAME canceled ...".
 */
public class ReportingNotifier implements InitNotifier, SwitchAccountNotifier, LogoutNotifier, PayNotifier, ExitNotifier {

	private final String name;
	private final Consumer<String> out;

	private ReportingNotifier(String name, Consumer<String> out) {
		this.name = name;
		this.out = out;
	}

	/** Hands QuickSDK one notifier for each result, all telling out. */
	public static void handTo(QuickSDK sdk, Consumer<String> out) {
		// This fits the login slot too, since SwitchAccountNotifier extends LoginNotifier; the
		// setters return the QuickSDK instance, which is what allows the chain.
		sdk.setInitNotifier(new ReportingNotifier("init", out))
				.setLoginNotifier(new ReportingNotifier("login", out))
				.setLogoutNotifier(new ReportingNotifier("logout", out))
				.setSwitchAccountNotifier(new ReportingNotifier("switch account", out))
				.setPayNotifier(new ReportingNotifier("pay", out))
				.setExitNotifier(new ReportingNotifier("exit", out));
	}

	@Override
	public void onSuccess() {
		out.accept(name + " success");
	}

	@Override
	public void onSuccess(UserInfo userInfo) {
		// A null userInfo throws NullPointerException here.
		out.accept(name + " success " + userInfo.getUserName());
	}

	@Override
	public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
		// Arguments are joined by single spaces, so an empty sdkOrderID gives "pay success  cp-2
		// extras" with two spaces.
		out.accept(name + " success " + sdkOrderID + " " + cpOrderID + " " + extrasParams);
	}

	@Override
	public void onCancel() {
		out.accept(name + " canceled");
	}

	@Override
	public void onCancel(String cpOrderID) {
		out.accept(name + " canceled " + cpOrderID);
	}

	@Override
	public void onFailed(String message, String trace) {
		// The trace is dropped and only the message is reported.
		out.accept(name + " failed " + message);
	}

	@Override
	public void onFailed(String cpOrderID, String message, String trace) {
		out.accept(name + " failed " + cpOrderID + " " + message);
	}
}
