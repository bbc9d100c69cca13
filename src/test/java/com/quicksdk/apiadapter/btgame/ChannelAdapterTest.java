/*
 * Tests the BTGame channel adapters on a Robolectric GameActivity by listening to the QuickSDK
 * notifiers. Each report is added to events as a line such as "login success player1", and the
 * tests compare those lines, the channel API's last pay parameters and the float's showing state.
 * The adapters, the channel API, AppConfig and the float are all reached through getInstance, so
 * their state can outlast a test. For that reason setUp logs out, resets the channel's account and
 * pay answer, and swaps in a fresh listener before each test.
 */
package com.quicksdk.apiadapter.btgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinetor.gjwow.GameActivity;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.utility.AppConfig;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.btgame.BTGameSDKApi;
import com.zqhy.sdk.ui.FloatViewManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterTest {

	/**
	 * Reports in the order they arrived; tests check them by index, so any extra report shifts the
	 * positions.
	 */
	private final List<String> events = new ArrayList<>();
	private GameActivity game;
	private FloatViewManager floatView;

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		floatView = FloatViewManager.getInstance(game.getApplicationContext());
		ActivityAdapter.getInstance().onApplicationInit(game.getApplication());
		// Clears any user a previous test left signed in; this runs before handTo, so its logout
		// report does not reach this test's events.
		UserAdapter.getInstance().logout(game);
		BTGameSDKApi.getInstance().setAccount("player1");
		// With this answer the channel refuses every pay, which is reported as "pay failed
		// <cpOrderID> unpaid".
		BTGameSDKApi.getInstance().setPayAnswer(BTGameSDKApi.PayAnswer.UNPAID);
		ReportingNotifier.handTo(QuickSDK.getInstance(), events::add);
	}

	/**
	 * Writes into the Properties that the AppConfig singleton holds; the change lasts until it is
	 * set back, so callers restore the value.
	 */
	private static void setConfig(String key, String value) throws Exception {
		Field config = AppConfig.class.getDeclaredField("config");
		config.setAccessible(true);
		((Properties) config.get(AppConfig.getInstance())).setProperty(key, value);
	}

	private static OrderInfo order(String cpOrderID, String goodsName, int count) {
		OrderInfo order = new OrderInfo();
		order.setCpOrderID(cpOrderID);
		order.setGoodsName(goodsName);
		order.setCount(count);
		order.setAmount(6);
		order.setExtrasParams("extras");
		return order;
	}

	private GameRoleInfo loginWithRole(String serverID) {
		UserAdapter.getInstance().login(game);
		GameRoleInfo role = new GameRoleInfo();
		role.setServerID(serverID);
		UserAdapter.getInstance().setGameRoleInfo(game, role, false);
		events.clear();
		return role;
	}

	@Test
	public void applicationInitNamesTheLogTagAndFindsResources() {
		assertEquals("channel.btgame", ActivityAdapter.logTag);
		assertEquals(0x7f030001, ActivityAdapter.getResId("activity_sign_in_screen", "layout"));
	}

	@Test
	public void theFloatShowsOnResumeOnlyWhileAUserIsLoggedIn() {
		// Calling showFloat and then onResume with no user hides the float again, so resume sets
		// the float from the login state rather than only showing it.
		floatView.showFloat();
		ActivityAdapter.getInstance().onResume(game);
		assertFalse(floatView.isShowing());
		UserAdapter.getInstance().login(game);
		ActivityAdapter.getInstance().onResume(game);
		assertTrue(floatView.isShowing());
		ActivityAdapter.getInstance().onPause(game);
		assertFalse(floatView.isShowing());
	}

	@Test
	public void initReportsTheChannelsAnswerAndABadPid() throws Exception {
		SdkAdapter.getInstance().init(game);
		assertEquals(List.of("init success"), events);
		try {
			// A pid of 0 parses but is rejected. A pid that is not a number fails to parse, and
			// that exception is also reported to ExCollector under INIT.
			setConfig("pid", "0");
			SdkAdapter.getInstance().init(game);
			assertEquals("init failed invalid pid 0", events.get(1));
			setConfig("pid", "pid");
			SdkAdapter.getInstance().init(game);
			assertEquals("init failed For input string: \"pid\"", events.get(2));
			assertTrue(ShadowLog.getLogsForTag("ExCollector").get(0).msg.startsWith("INIT: java.lang.NumberFormatException"));
		} finally {
			setConfig("pid", "10000");
		}
	}

	@Test
	public void loginHandsTheChannelsUserOnAndReloginLogsItOut() {
		UserAdapter.getInstance().login(game);
		assertEquals(List.of("login success player1"), events);
		assertEquals("player1", UserAdapter.getInstance().getUserInfo(game).getUserName());

		floatView.showFloat();
		// A relogin from the channel reports a logout and clears the user at once, but hides the
		// float only after the main looper has run for up to a second.
		BTGameSDKApi.getInstance().reLogin();
		assertEquals("logout success", events.get(1));
		assertNull(UserAdapter.getInstance().getUserInfo(game));
		assertTrue(floatView.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(floatView.isShowing());

		BTGameSDKApi.getInstance().setAccount(null);
		UserAdapter.getInstance().login(game);
		assertEquals("login failed no account signed in", events.get(2));
	}

	@Test
	public void logoutHidesTheFloatAndClearsTheUser() {
		UserAdapter.getInstance().login(game);
		floatView.showFloat();
		UserAdapter.getInstance().logout(game);
		assertFalse(floatView.isShowing());
		assertNull(UserAdapter.getInstance().getUserInfo(game));
		assertEquals("logout success", events.get(1));
	}

	@Test
	public void switchAccountReportsTheNewUser() {
		UserAdapter.getInstance().switchAccountSuccessed(game, "u2", "player2", "token2");
		assertEquals(List.of("switch account success player2"), events);
		assertEquals("token2", UserAdapter.getInstance().getUserInfo(game).getChannelToken());
	}

	@Test
	public void paySendsTheRoleAndUserAndReportsTheChannelsAnswer() {
		GameRoleInfo role = loginWithRole("s7");
		String token = UserAdapter.getInstance().getUserInfo(game).getChannelToken();
		// The server ID s7 comes from the role that loginWithRole set, and the non-empty SDK order
		// ID goes to the channel as extendsinfo.
		PayAdapter.getInstance().pay(game, "sdk-1", "", order("cp-1", "Gold", 10), role);
		PayParams sent = BTGameSDKApi.getInstance().getLastPayParams();
		assertEquals("s7", sent.getServerid());
		assertEquals(6f, sent.getAmount(), 0f);
		assertEquals(token, sent.getToken());
		assertEquals("player1", sent.getUsername());
		assertEquals("sdk-1", sent.getExtendsinfo());
		assertEquals(List.of("pay failed cp-1 unpaid"), events);

		BTGameSDKApi.getInstance().setPayAnswer(BTGameSDKApi.PayAnswer.PAID);
		PayAdapter.getInstance().pay(game, "", "", order("cp-2", "Gold", 1), role);
		assertEquals("cp-2", BTGameSDKApi.getInstance().getLastPayParams().getExtendsinfo());
		// The SDK order ID was empty, so the report has two spaces before cp-2, and the channel
		// also got cp-2 as extendsinfo.
		assertEquals("pay success  cp-2 extras", events.get(1));
	}

	@Test
	public void payFailsWithoutAnOrderOrAUser() throws Exception {
		Field stored = PayAdapter.class.getDeclaredField("orderInfo");
		stored.setAccessible(true);
		// Clears the order that PayAdapter kept from an earlier pay, since the instance is shared
		// across tests.
		stored.set(PayAdapter.getInstance(), null);
		PayAdapter.getInstance().pay(game, "sdk-1", "", null, new GameRoleInfo());
		// cpOrderID is empty here, which gives the two spaces before the message.
		assertEquals(List.of("pay failed  没有订单信息"), events);

		PayAdapter.getInstance().pay(game, "sdk-1", "", order("cp-1", "Gold", 1), new GameRoleInfo());
		// No user is signed in after setUp, so pay throws NullPointerException, which is reported
		// to ExCollector under PAY and as a failed pay of cp-1.
		assertTrue(events.get(1).startsWith("pay failed cp-1 "));
		assertTrue(ShadowLog.getLogsForTag("ExCollector").get(0).msg.startsWith("PAY: java.lang.NullPointerException"));
	}

	@Test
	public void orderTextNamesTheGoodsTheOrderAndTheCallback() {
		loginWithRole("s7");
		PayAdapter.getInstance().pay(game, "", "", order("cp-1", "Gold", 10), new GameRoleInfo());
		// Count 10 and Gold give 10Gold; with an empty SDK order ID the order ID is cp-1.
		assertEquals("10Gold", PayAdapter.getInstance().getGoodsDes());
		assertEquals("cp-1", PayAdapter.getInstance().getOrderId());
		PayAdapter.getInstance().pay(game, "sdk-1", "", order("cp-1", "Gold", 1), new GameRoleInfo());
		// A count of 1 drops the number, and a non-empty SDK order ID becomes the order ID.
		assertEquals("Gold", PayAdapter.getInstance().getGoodsDes());
		assertEquals("sdk-1", PayAdapter.getInstance().getOrderId());
		assertTrue(PayAdapter.getInstance().getCallbackURL().endsWith("/1/00000000000000000000000000000000"));
	}

	@Test
	public void exitReportsTheConfirmedExit() {
		SdkAdapter.getInstance().exit(game);
		assertEquals(List.of("exit success"), events);
	}
}
