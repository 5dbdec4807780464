/*
 * Tests MainActivity and its WebView, and also supplies the static helpers that the link and
 * launcher tests import. Those helpers build and set up the activity, reach its WebView and
 * shadow, drive the installed client as a page start would, run the main looper, and change what
 * ConnectivityManager reports. The tests cover startup loading and device info, the permission
 * request, the push key report, the bottom menu and back key, page events, popup windows, the
 * payment return and the JavaScript bridge. Several checks read state the activity writes into
 * GlobalData, SetupData and the static fields of C.
 */
package kr.co.go.travel.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import kr.co.go.travel.app.data.C;
import kr.co.go.travel.app.data.GlobalData;
import kr.co.go.travel.app.data.SetupData;
import kr.co.go.travel.app.misc.MainJavascriptInterface;
import kr.co.go.travel.app.misc.MainWebviewClient;
import kr.co.go.travel.app.view.MainActivity;
import kr.co.go.travel.app.view.SettingActivity;

/** MainActivity, its bottom menu, back key, page events and popups. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();

	static MainActivity startMain(Intent intent) {
		// setup runs create, start, post-create, resume and visible, so the first load has been
		// issued and the clients installed when this returns.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static WebView webView(MainActivity activity) {
		return activity.findViewById(R.id.main_webview);
	}

	static ShadowWebView web(MainActivity activity) {
		return shadowOf(webView(activity));
	}

	/** The WebView starts a page, as it does for onCreate's load; the bridges answer the site's pages alone. */
	static void pageStarted(MainActivity activity, String url) {
		// Calls the installed client directly with a null favicon; tests use it to set which page
		// the JavaScript bridge judges its caller by.
		web(activity).getWebViewClient().onPageStarted(webView(activity), url, null);
	}

	static void idle() {
		// Runs every task already due on the paused main looper without moving its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until what a background thread posts there makes the condition true. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 200 times at 10 ms apart, about two seconds, idling after each sleep so
		// posted work runs; the final assert fails the test if the condition never held.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static boolean shown(MainActivity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static void setOffline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The mobile network exists but is disconnected.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	/** A Wi-Fi-only tablet, its Wi-Fi down: there is no mobile network at all. */
	static void setWifiOnlyOffline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With the mobile entry removed, code asking for the mobile network gets null instead of a
		// disconnected state.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
	}

	@Test
	public void mainLoadsTheSiteAndGathersDeviceInfo() {
		// These values are set before startMain because the activity reads them during setup.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("356938035643809");
		shadowOf(tm).setLine1Number("+821012345678");
		shadowOf(tm).setNetworkOperatorName("SKTelecom");
		MainActivity activity = startMain(new Intent());

		assertEquals("http://m.travelsite.example/", web(activity).getLastLoadedUrl());
		assertTrue(webView(activity).getSettings().getUserAgentString().endsWith("gokoapp"));
		GlobalData data = GlobalData.getInstance();
		assertEquals("356938035643809", data.mImei);
		// The stored number has the +82 prefix turned into a leading 0, so +821012345678 becomes
		// 01012345678.
		assertEquals("01012345678", data.mPhoneNumber);
		assertEquals("SKTelecom", data.mNetworksInfo);
		assertEquals(android.os.Build.MODEL, data.mMobileInfo);
		assertEquals("01012345678", SetupData.GetUserNumber(app));
		// Startup broadcasts a badge update setting the count to 0; the -1 default would show the
		// extra was missing.
		Intent badge = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
		assertEquals(0, badge.getIntExtra("badge_count", -1));
	}

	@Test
	public void withoutPhoneStatePermissionItIsAskedFor() {
		MainActivity activity = startMain(new Intent());
		// Without the permission, setup asks for phone state only, and the user info notice flag
		// stays false.
		assertArrayEquals(new String[] { Manifest.permission.READ_PHONE_STATE }, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		assertFalse(SetupData.IsUserInfoNotication(app));

		// granted on a device that doesn't know its own number
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		// The result is delivered by hand; with a device id but no line number, the IMEI is still
		// stored.
		activity.onRequestPermissionsResult(1234, new String[] { Manifest.permission.READ_PHONE_STATE }, new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals("356938035643809", SetupData.GetUserImei(app));
	}

	@Test
	public void secondStartReportsThePushKey() throws Exception {
		// The stub answers with OK and records requests; the report is expected after the second
		// start, so both starts come before the request is read.
		try (SiteStub site = new SiteStub("OK")) {
			startMain(new Intent());
			startMain(new Intent());
			URI request = site.nextRequest();
			assertEquals("/app/app_keylog.php", request.getPath());
			String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
			// The query carries the Android ID, a push token with a fixed prefix, a 36-character
			// advertising id, a phone that may be empty, and the version.
			assertTrue(request.getQuery(), request.getQuery().matches("hp_key=" + androidId + "&app_key=APA91\\w+&adid=[-0-9a-f]{36}&phone=\\w*&ver=1.0"));
		}
	}

	@Test
	public void bottomMenuTabsLoadTheirPagesAndSwitchIcons() {
		MainActivity activity = startMain(new Intent());
		// Each tab loads its page and swaps its plain icon for its on icon, switching the other
		// tabs off.
		activity.findViewById(R.id.layout_buttom_internal).performClick();
		assertEquals("http://m.travelsite.example/home/member/?dd=Sws5TzdVKg==", web(activity).getLastLoadedUrl());
		assertTrue(shown(activity, R.id.btn_buttom_internal_on));
		assertFalse(shown(activity, R.id.btn_buttom_internal));

		activity.findViewById(R.id.btn_buttom_myinfo).performClick();
		assertEquals("http://m.travelsite.example/home/member/?dd=RREnSjA=", web(activity).getLastLoadedUrl());
		assertFalse(shown(activity, R.id.btn_buttom_internal_on));

		// Tapping the on icon of my info runs a script in the page rather than loading one, and
		// shows the second on icon.
		activity.findViewById(R.id.btn_buttom_myinfo_on1).performClick();
		assertEquals("javascript:rmenu_op()", web(activity).getLastLoadedUrl());
		assertTrue(shown(activity, R.id.btn_buttom_myinfo_on2));

		activity.findViewById(R.id.layout_buttom_home).performClick();
		assertEquals("http://m.travelsite.example/", web(activity).getLastLoadedUrl());
		assertTrue(shown(activity, R.id.btn_buttom_home_on));
		assertFalse(shown(activity, R.id.btn_buttom_home));

		// back goes back in history, and the tab of the page it reaches switches on
		web(activity).pushEntryToHistory("http://m.travelsite.example/");
		web(activity).pushEntryToHistory("http://m.travelsite.example/home/member/?dd=Sws5TzdVKg==");
		web(activity).pushEntryToHistory("http://m.travelsite.example/home/main/");
		activity.findViewById(R.id.layout_buttom_back).performClick();
		assertEquals(1, web(activity).getGoBackInvocations());
		assertFalse(shown(activity, R.id.btn_buttom_home_on));
		assertTrue(shown(activity, R.id.btn_buttom_internal_on));

		// The retry button reloads only when online. With a disconnected mobile network it shows a
		// toast instead, and with no mobile network at all it also skips the reload.
		activity.findViewById(R.id.main_netchk_button).performClick();
		assertEquals(1, web(activity).getReloadInvocations());
		setOffline();
		activity.findViewById(R.id.main_netchk_button).performClick();
		assertEquals(1, web(activity).getReloadInvocations());
		assertEquals("네트워크 연결상태를 확인해주세요", ShadowToast.getTextOfLatestToast());
		setWifiOnlyOffline();
		activity.findViewById(R.id.main_netchk_button).performClick();
		assertEquals(1, web(activity).getReloadInvocations());
	}

	@Test
	public void backKeyFollowsThePage() {
		MainActivity activity = startMain(new Intent());
		WebView webView = webView(activity);
		// before the first page has loaded: a drag does nothing; back without history asks to exit, "예" closes the app
		ReflectionHelpers.setField(web(activity), "originalUrl", null);
		// A ten-pixel vertical drag; with no page loaded it only has to run without effect.
		webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 10, 0));
		webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		// onKeyDown gets a null event here, so the activity must go by the key code alone.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("종료하시겠습니까?", shadowOf(exit).getMessage());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());

		// Back from a push landing page loads its landing page. Back again loads home and marks
		// the client to clear history when that page finishes.
		webView.loadUrl("http://m.travelsite.example/home/push_landing/?dd=1");
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("http://m.travelsite.example/home/landing/?dd=TAglTSp5Kkw0H0Q=", web(activity).getLastLoadedUrl());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("http://m.travelsite.example/", web(activity).getLastLoadedUrl());
		assertTrue(((MainWebviewClient) web(activity).getWebViewClient()).IsWantClear());

		// On a payment host back is consumed without going back in history.
		webView.loadUrl("https://mobile.inicis.com/pay");
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals(0, web(activity).getGoBackInvocations());

		// On an ordinary site page with history, back goes back once.
		web(activity).pushEntryToHistory("http://m.travelsite.example/");
		web(activity).pushEntryToHistory("http://m.travelsite.example/home/main/");
		webView.loadUrl("http://m.travelsite.example/home/main/");
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(1, web(activity).getGoBackInvocations());
	}

	@Test
	public void pageEventsShowNetworkViewErrorPageAndClearHistory() {
		MainActivity activity = startMain(new Intent());
		WebView webView = webView(activity);
		MainWebviewClient client = (MainWebviewClient) web(activity).getWebViewClient();

		// A pending clear is done at the next page finish and then reset, and the WebView is
		// shown.
		client.SetWantClear(true);
		client.onPageFinished(webView, "http://m.travelsite.example/");
		assertTrue(web(activity).wasClearHistoryCalled());
		assertFalse(client.IsWantClear());
		assertTrue(shown(activity, R.id.main_webview));

		// Finishing a page on that host sets the static C.mb_bmupdown to false; setting it back to
		// true lets later checks start from true.
		client.onPageFinished(webView, "http://app.tourapp.example/home/view/?no=1");
		assertFalse(C.mb_bmupdown);
		C.mb_bmupdown = true;

		// A lookup failure on a site page loads the error page. A failure of the error page itself
		// loads nothing, so the last URL stays the one loaded just before.
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host", "http://m.travelsite.example/");
		assertEquals("http://app.tourapp.example/error/error.php", web(activity).getLastLoadedUrl());
		// the error page failing in turn asks for nothing more
		webView.loadUrl("http://m.travelsite.example/home/main/");
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host", "http://app.tourapp.example/error/error.php");
		assertEquals("http://m.travelsite.example/home/main/", web(activity).getLastLoadedUrl());

		// Offline, a finished page hides the WebView and bottom menu and shows the network check
		// view; the second case shows the same without any mobile network.
		setOffline();
		client.onPageFinished(webView, "http://m.travelsite.example/");
		assertTrue(shown(activity, R.id.main_netchk_llview));
		assertFalse(shown(activity, R.id.main_webview));
		assertFalse(shown(activity, R.id.bottom_menu));
		setWifiOnlyOffline();
		client.onPageFinished(webView, "http://m.travelsite.example/");
		assertTrue(shown(activity, R.id.main_netchk_llview));
	}

	@Test
	public void windowOpenShowsAPopupThatBackOrWindowCloseCloses() {
		MainActivity activity = startMain(new Intent());
		WebView webView = webView(activity);
		FrameLayout frame = activity.findViewById(R.id.fr_webview);
		WebChromeClient chrome = web(activity).getWebChromeClient();
		int children = frame.getChildCount();

		WebView.WebViewTransport transport = webView.new WebViewTransport();
		// The transport comes in a message, as the platform passes it. The client puts a new
		// WebView into it, adds that view as the frame's last child and gives it the main
		// WebView's user agent.
		assertTrue(chrome.onCreateWindow(webView, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport)));
		WebView popup = transport.getWebView();
		assertSame(popup, frame.getChildAt(children));
		assertEquals(webView.getSettings().getUserAgentString(), popup.getSettings().getUserAgentString());
		// Closing the popup removes it, restoring the frame's child count.
		chrome.onCloseWindow(popup);
		assertEquals(children, frame.getChildCount());

		chrome.onCreateWindow(webView, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, webView.new WebViewTransport()));
		// Back with a popup open removes the popup from the frame.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(children, frame.getChildCount());
	}

	@Test
	public void kakaopayReturnCallsThePage() {
		// A VIEW intent with the return scheme makes the page run a function chosen by status: ok
		// asks for auth info, cancel closes the payment dialog.
		ActivityController<MainActivity> ok = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kakaopay://return?status=ok"))).setup();
		assertEquals("javascript:kakaopayDlp.getAuthInfo()", web(ok.get()).getLastLoadedUrl());
		// once: a later resume leaves the page alone
		webView(ok.get()).loadUrl("http://m.travelsite.example/home/main/");
		// The return is handled once, so a later pause and resume leave the page alone.
		ok.pause().resume();
		assertEquals("http://m.travelsite.example/home/main/", web(ok.get()).getLastLoadedUrl());
		// a return that reaches the running screen
		ok.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kakaopay://return?status=cancel"))).resume();
		assertEquals("javascript:kakaopayDlp.closeServerDlp()", web(ok.get()).getLastLoadedUrl());
	}

	@Test
	public void secondBridgeGivesTheAndroidIdAndOpensSettings() {
		MainActivity activity = startMain(new Intent());
		// The bridge answers only after a start on the site's pages; after a start on another host
		// it returns null and starts nothing.
		pageStarted(activity, "http://m.travelsite.example/");
		MainJavascriptInterface bridge = (MainJavascriptInterface) web(activity).getJavascriptInterface("android");
		assertEquals(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID), bridge.getAndroid_id());
		bridge.startOption_menu();
		assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		shadowOf(activity).clearNextStartedActivities();
		pageStarted(activity, "http://ad.example/");
		assertNull(bridge.getAndroid_id());
		bridge.startOption_menu();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
