/*
 * Robolectric tests of BaseMainActivity. Before each test a local HTTP server serves /1 and /2
 * with DATA and /3 with an empty data object, and the activity gets a server list pointing there.
 * Unity messages are read from the "Unity" log; replies arrive on the HTTP thread, so unity()
 * polls.
 */
package com.ixnevio.gamecenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.uc.gamesdk.UCGameSDK;

import com.ixnevio.sdk.activity.WebPageActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Plays the Unity side, calling the activity's methods, and the game's server. */
@RunWith(RobolectricTestRunner.class)
public class BaseMainActivityTest {

	/**
	 * Single quotes become double quotes, giving JSON with product 7 at amount 6 and game key
	 * key9, which the pay test expects.
	 */
	static final String DATA = ("{'data':{'gamekey':'key9','gamename':'g','userid':'u','nickname':'n','plateform_userid':'p',"
			+ "'paycallback':'c','goods_list':[{'id':'7','name':'gem','amount':'6','rate':'10'}],'game_tongji_id':'t5',"
			+ "'loginurl':'http://g/l?a=1','game_base_url':'http://g/'}}").replace('\'', '"');

	BaseMainActivity activity;
	/**
	 * Written by the server's handler thread, read by the test thread.
	 */
	volatile String post;

	static boolean logged(String text) {
		// Exact-match check on the UCGameSDK log; static so StartTest shares it.
		return ShadowLog.getLogsForTag("UCGameSDK stand-in").stream().anyMatch(item -> item.msg.equals(text));
	}

	@Before
	public void start() throws Exception {
		activity = Robolectric.buildActivity(BaseMainActivity.class).setup().get();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String list = "";
		for (int sid = 1; sid <= 3; sid++) {
			// Built per sid before the lambda so each handler captures its own body; /3 lacks the
			// login fields.
			byte[] body = (sid == 3 ? "{\"data\":{}}" : DATA).getBytes("UTF-8");
			server.createContext("/" + sid, exchange -> {
				post = exchange.getRequestMethod() + " " + exchange.getRequestURI();
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			list += ",{\"sid\":\"" + sid + "\",\"centerurl\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/" + sid + "\"}";
		}
		server.start();
		activity.setServerList("[" + list.substring(1) + "]");
	}

	/** What Unity got as head, waiting up to 5 s for the game's server. */
	String unity(String head) throws InterruptedException {
		String start = "GameCenter." + head + "(";
		// 100 tries with 50 ms sleeps give the 5 s; the first look is immediate, and the first
		// matching message wins.
		for (int i = 0; i < 100; i++, Thread.sleep(50)) {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
				if (item.msg.startsWith(start)) {
					return item.msg.substring(start.length(), item.msg.length() - 1);
				}
			}
		}
		return null;
	}

	@Test
	public void accountLoginPostsTheSidToTheChosenServerAndAnswersUnity() throws Exception {
		activity.accountLogin("2");
		// loginurl comes back with "&OS=Android&version=1.0" appended and "/" escaped as "\/", as
		// JSONObject.toString writes it.
		assertEquals("{\"loginurl\":\"http:\\/\\/g\\/l?a=1&OS=Android&version=1.0\",\"game_base_url\":\"http:\\/\\/g\\/\","
				+ "\"game_tongji_id\":\"t5\"}", unity("auth_sucess"));
		// The sid is the random UUID the login made, so it is read back.
		assertEquals("POST /2?sid=" + UCGameSDK.defaultSDK().getSid(), post);
		assertTrue(logged("showFloatButton 100.0,50.0 true"));
	}

	@Test
	public void quickLoginWithAReplyMissingAFieldFails() throws Exception {
		activity.quickLogin("3");
		assertEquals("", unity("auth_failed"));
	}

	@Test
	public void aCancelledLoginFails() throws Exception {
		activity.loginCallbackListener.callback(-600, "");
		assertEquals("", unity("auth_failed"));
	}

	@Test
	public void buyNeedsTheProductListThenPrintsOnlyWhatTheSdkPaid() throws Exception {
		activity.buyCommodityById("7");
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("系统提示", dialog.getTitle());
		assertEquals("没有商品列表信息,请先获取商品列表", dialog.getMessage());

		// Logging in on server 1 loads goods_list; waiting for auth_sucess makes sure it is there
		// before buying.
		activity.accountLogin("1");
		unity("auth_sucess");
		activity.buyCommodityById("8");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			activity.buyCommodityById("7");
			// With paying false the SDK answers -1, so nothing of the order is printed.
			assertTrue(logged("pay amount 6, server 1566, custom info key9: unpaid"));
			assertFalse(printed.toString().contains(",6.0,"));
			UCGameSDK.defaultSDK().setPaying(true);
			activity.buyCommodityById("7");
			// A paid order prints the 36-character UUID order id, then the amount 6 as the float
			// 6.0.
			assertTrue(printed.toString().matches("(?s).*[0-9a-f-]{36},6\\.0,.*"));
		} finally {
			// The SDK is a static singleton, so paying is reset for the other tests.
			System.setOut(out);
			UCGameSDK.defaultSDK().setPaying(false);
		}
	}

	@Test
	public void loginChangeReachesTheLogoutListener() {
		activity.loginChange();
		assertTrue(ShadowLog.getLogsForTag("UCGameSDK").stream().anyMatch(item -> item.msg.startsWith("游戏接收到用户退出通知")));
	}

	@Test
	public void showSocialEntersTheUserCenter() {
		activity.showSocial();
		assertTrue(logged("enterUserCenter"));
	}

	@Test
	public void shareOpensThePanelWithTheUrlAfterTheMessage() {
		activity.mShare("Hi", "", "u");
		ShadowAlertDialog panel = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Hi u", panel.getTitle());
		assertArrayEquals(new String[] {"TENCENT", "SINA", "QZONE", "RENREN"}, panel.getItems());
		activity.mShare("Hi", "", "");
		assertEquals("Hi", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void showWebOpensThePageWithoutCache() {
		activity.showWeb("http://g/page", 1);
		// Robolectric records the intent instead of starting it; the page is then built from it by
		// hand.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
		WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://g/page", shadowOf(web).getLastLoadedUrl());
		assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());
	}
}
