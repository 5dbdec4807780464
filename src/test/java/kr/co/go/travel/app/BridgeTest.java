/*
 * Robolectric tests that call the JavaScript bridge the main WebView exposes as gokoapp, the way a
 * page on the travel site would. They check what each call does: URLs loaded or posted, Activities
 * and intents started, permission requests, toasts, dialogs, broadcasts, stored settings and
 * device state. Each test gets a fresh, set-up MainActivity whose page is marked as started on the
 * site. Helpers from MainScreenTest drive the looper and reach the WebView.
 */
package kr.co.go.travel.app;

import static kr.co.go.travel.app.MainScreenTest.await;
import static kr.co.go.travel.app.MainScreenTest.idle;
import static kr.co.go.travel.app.MainScreenTest.pageStarted;
import static kr.co.go.travel.app.MainScreenTest.startMain;
import static kr.co.go.travel.app.MainScreenTest.web;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import kr.co.go.travel.app.data.C;
import kr.co.go.travel.app.data.GlobalData;
import kr.co.go.travel.app.data.SetupData;
import kr.co.go.travel.app.misc.CameraAction;
import kr.co.go.travel.app.misc.CutomAlertDlg;
import kr.co.go.travel.app.misc.LoginKakaoActivitiy;
import kr.co.go.travel.app.misc.facebooklogin;
import kr.co.go.travel.app.view.MainActivity;
import kr.co.go.travel.app.view.SettingActivity;
import net.daum.mf.oauth.MobileOAuthLibrary;

/** What the page asks for through the bridge `gokoapp`. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
	private final MainActivity activity = controller.get();
	/**
	 * The bridge is read back from the WebView's registered JavaScript interfaces, so tests call
	 * the same object the page would.
	 */
	private final MainActivity.CustomNativeAccess bridge = (MainActivity.CustomNativeAccess) web(activity).getJavascriptInterface("gokoapp");
	{
		// Marking the site's page as started comes first, since a page off the site gets nothing
		// back, as the end of deviceInfoVersionAndSettings shows.
		pageStarted(activity, "http://m.travelsite.example/");
		shadowOf(activity).clearNextStartedActivities(); // the phone permission request of onCreate
	}

	private String lastUrl() {
		return web(activity).getLastLoadedUrl();
	}

	/** Calls the bridge as the WebView does, on a thread of its own, then runs what that posts. */
	private static void onBridgeThread(Runnable call) throws InterruptedException {
		Thread bridgeThread = new Thread(call);
		bridgeThread.start();
		// join waits for the call to end on its own thread; only then does idle run what it posted
		// to the main looper, so asserts see the result.
		bridgeThread.join();
		idle();
	}

	/** WebView.postUrl reaches no page under Robolectric: keep what it is given. */
	private List<String> recordPosts() throws Exception {
		List<String> posts = new ArrayList<>();
		WebView webView = activity.findViewById(R.id.main_webview);
		// The WebView delegates to a hidden provider object; swapping in a proxy lets each postUrl
		// be seen while every call, postUrl included, still goes on to the real provider.
		Class<?> type = Class.forName("android.webkit.WebViewProvider");
		Object provider = ReflectionHelpers.getField(webView, "mProvider");
		ReflectionHelpers.setField(webView, "mProvider", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getName().equals("postUrl"))
				posts.add(args[0] + "?" + new String((byte[]) args[1], "EUC-KR"));
			return method.invoke(provider, args);
		}));
		return posts;
	}

	/**
	 * Grants fine location and enables the GPS provider with the given last known fix, which is
	 * what GpsInfo reads.
	 */
	private void setFix(double latitude, double longitude) {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	/**
	 * My location loads the site's map page with the fix as lati and longi; clicking the bottom
	 * search tab then turns that tab on and leaves the same map URL loaded.
	 */
	@Test
	public void myLocationAndNearbyTabOpenTheMapOfTheFix() {
		setFix(37.5665, 126.978);
		bridge.MyLocation_info();
		idle();
		assertEquals("http://m.travelsite.example/home/map/?dd=RB8wfDNf&lati=37.5665&longi=126.978", lastUrl());

		activity.findViewById(R.id.layout_buttom_search).performClick();
		idle();
		assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.btn_buttom_search_on).getVisibility());
		assertEquals("http://m.travelsite.example/home/map/?dd=RB8wfDNf&lati=37.5665&longi=126.978", lastUrl());
	}

	/**
	 * With no fix the bridge asks for fine location and shows the settings alert, whose positive
	 * button opens the system location settings.
	 */
	@Test
	public void withoutAFixLocationAsksAndOffersTheSettings() {
		bridge.MyLocation_info();
		idle();
		assertArrayEquals(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	/**
	 * Without an app for daummaps links a toast asks to install the map app; once one is
	 * registered, the route from the fix to the given point is started for result with request
	 * code 10000, by car.
	 */
	@Test
	public void daumMapRoutesFromTheFixOrAsksToInstallTheApp() {
		setFix(37.5, 127.0);
		bridge.DaumMap("35.1", "129.0");
		assertEquals("다음지도앱을  설치해 주세요", ShadowToast.getTextOfLatestToast());

		ComponentName map = new ComponentName("net.daum.android.map", "net.daum.android.map.MapActivity");
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		// A fake map Activity with a VIEW filter for the daummaps scheme makes the route intent
		// resolve.
		packages.addActivityIfNotPresent(map);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addCategory(Intent.CATEGORY_BROWSABLE);
		filter.addDataScheme("daummaps");
		packages.addIntentFilterForActivity(map, filter);
		bridge.DaumMap("35.1", "129.0");
		IntentForResult route = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Uri.parse("daummaps://route?sp=37.5,127.0&ep=35.1,129.0&by=CAR"), route.intent.getData());
		assertEquals(10000, route.requestCode);
	}

	/**
	 * Naver's token pair and Kakao's token are each posted to the site's sns page; posts keeps
	 * order, so index 0 is Naver and 1 is Kakao.
	 */
	@Test
	public void naverAndKakaoTokensArePostedToTheSite() throws Exception {
		List<String> posts = recordPosts();
		bridge.Naver_login();
		idle();
		// The Naver flow ends by starting an Activity; feeding that intent back to MainActivity as
		// a new intent is followed by the post.
		controller.newIntent(shadowOf(activity).getNextStartedActivity());
		// Each token is 36 characters of hex digits and dashes, the length of a UUID string.
		assertTrue(posts.get(0), posts.get(0).matches("http://m.travelsite.example/app/sns_naver.php\\?access_token=[-0-9a-f]{36}&refresh_token=[-0-9a-f]{36}"));

		bridge.Kakao_login();
		IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MainActivity.REQUEST_CODE_KAKO_LOGIN, login.requestCode);
		// The Kakao screen is built from the started intent and finishes on its own once the
		// session opens; its result is then handed back as onActivityResult would get it.
		LoginKakaoActivitiy kakao = Robolectric.buildActivity(LoginKakaoActivitiy.class, login.intent).setup().get();
		idle();
		assertTrue(kakao.isFinishing());
		shadowOf(activity).receiveResult(login.intent, shadowOf(kakao).getResultCode(), shadowOf(kakao).getResultIntent());
		assertTrue(posts.get(1), posts.get(1).matches("http://m.travelsite.example/app/sns_kakao.php\\?access_token=[-0-9a-f]{36}"));
	}

	/**
	 * Daum, Facebook and Google logins each end with the site's sns page loaded with the token.
	 * Daum also shows that a redirect carrying a state it did not issue is ignored.
	 */
	@Test
	public void daumFacebookAndGoogleTokensReachTheSite() {
		MobileOAuthLibrary.getInstance().uninitialize(); // the library is one for the process
		bridge.Daum_login();
		Uri authorize = shadowOf(activity).getNextStartedActivity().getData();
		// The state sent in the authorize URL is what a genuine redirect has to echo back.
		String state = authorize.getQueryParameter("state");
		assertEquals("https://apis.daum.net/oauth2/authorize?response_type=token&client_id=YOUR_DAUM_CLIENT_ID&redirect_uri=daumyour_daum_client_id%3A%2F%2Foauth&state=" + state, authorize.toString());
		// another app's callback, with a token of its own, is not taken
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("daumyour_daum_client_id://oauth#access_token=other&expires_in=3600&state=forged")));
		assertFalse(lastUrl().contains("sns_daum"));
		// A second login issues a fresh state; the redirect below carries it, so it is accepted.
		bridge.Daum_login();
		state = shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("state");
		Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("daumyour_daum_client_id://oauth#access_token=daumtoken&expires_in=3600&state=" + state));
		// The manifest must route the redirect scheme to MainActivity for the browser's callback
		// to reach it.
		assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(redirect, 0).activityInfo.name);
		controller.newIntent(redirect);
		assertEquals("http://m.travelsite.example/app/sns_daum.php?access_token=daumtoken", lastUrl());
		assertTrue(MobileOAuthLibrary.getInstance().isAuthorized());

		bridge.Facebook_login();
		idle();
		assertTrue(lastUrl(), lastUrl().matches("http://m.travelsite.example/app/sns_facebook.php\\?access_token=[-0-9a-f]{36}"));
		// the login helper answers the screen that runs it
		Activity login = Robolectric.buildActivity(Activity.class).setup().get();
		new facebooklogin(login).Facebook_loging();
		idle();
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

		// The first call only requests GET_ACCOUNTS; after the grant, a call with no account
		// toasts, and with a Google account whose oauth2:email token is set, that token reaches
		// the site.
		bridge.Google_login();
		assertArrayEquals(new String[] { Manifest.permission.GET_ACCOUNTS }, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
		bridge.Google_login();
		idle();
		assertEquals("구글 계정이 없습니다.", ShadowToast.getTextOfLatestToast());
		Account account = new Account("traveler@gmail.com", "com.google");
		AccountManager accounts = AccountManager.get(app);
		shadowOf(accounts).addAccount(account);
		accounts.setAuthToken(account, "oauth2:email", "googletoken");
		bridge.Google_login();
		idle();
		assertEquals("http://m.travelsite.example/app/sns_google.php?access_token=googletoken", lastUrl());
	}

	/**
	 * login_check('false') hides btn_buttom_myinfo and shows btn_buttom_myinfo_on1;
	 * login_check('true') shows btn_buttom_myinfo again and clears the Naver access token obtained
	 * just before.
	 */
	@Test
	public void loginStateSwitchesMyInfoAndLogsOutOnTheSitesWord() throws Exception {
		ImageView myinfo = activity.findViewById(R.id.btn_buttom_myinfo);
		bridge.login_check("false");
		// Polls until the visibility changes instead of asserting at once, since the change lands
		// after the call returns.
		await(() -> myinfo.getVisibility() != android.view.View.VISIBLE);
		assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.btn_buttom_myinfo_on1).getVisibility());

		bridge.Naver_login();
		idle();
		assertNotNull(com.nhn.android.naverlogin.OAuthLogin.getInstance().getAccessToken(app));
		bridge.login_check("true");
		await(() -> myinfo.getVisibility() == android.view.View.VISIBLE);
		assertNull(com.nhn.android.naverlogin.OAuthLogin.getInstance().getAccessToken(app));
	}

	/**
	 * get_deviceinfo joins the nine GlobalData fields with '|' in declared order and versioncheck
	 * answers '1'. The setting screen starts with push on, and a click turns it off.
	 */
	@Test
	public void deviceInfoVersionAndSettings() {
		GlobalData data = GlobalData.getInstance();
		assertEquals(data.mAdID + "|" + data.mAndroidID + "|" + data.mRegisterID + "|" + data.mImei + "|" + data.mMobileInfo + "|" + data.mManufacturer
				+ "|" + data.mNetworksInfo + "|" + data.mOsVersion + "|" + data.mPhoneNumber, bridge.get_deviceinfo());
		assertEquals("1", bridge.versioncheck());

		bridge.setting();
		IntentForResult setting = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SettingActivity.class.getName(), setting.intent.getComponent().getClassName());
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, setting.intent).setup().get();
		assertEquals(R.drawable.icon_check_on, shadowOf(settings.findViewById(R.id.btn_check_push).getBackground()).getCreatedFromResId());
		settings.findViewById(R.id.btn_check_push).performClick();
		// A fresh SettingActivity shows the stored value, so the click must have been saved to
		// SetupData and not only drawn.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertFalse(SetupData.IsPushNotication(app));
		assertEquals(R.drawable.icon_check_off, shadowOf(again.findViewById(R.id.btn_check_push).getBackground()).getCreatedFromResId());

		// a page off the site gets nothing
		pageStarted(activity, "http://ad.example/");
		assertNull(bridge.get_deviceinfo());
		assertNull(bridge.versioncheck());
	}

	@Test
	public void cameraTakesAPictureAndTheGalleryResultIsRead() {
		bridge.ShowCamera();
		idle();
		assertEquals(1237, shadowOf(activity).getLastRequestedPermission().requestCode);
		Intent camera = shadowOf(activity).getNextStartedActivity();
		ActivityController<CameraAction> cameraAction = Robolectric.buildActivity(CameraAction.class, camera).setup();
		IntentForResult capture = shadowOf(cameraAction.get()).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(cameraAction.get()).receiveResult(capture.intent, Activity.RESULT_OK, null);
		assertTrue(cameraAction.get().isFinishing());

		bridge.UploadImg();
		IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("image/*", pick.intent.getType());
		Uri image = Uri.parse("content://gallery.example/images/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] { { "/sdcard/DCIM/trip.jpg" } });
		// The content resolver answers a query on the picked Uri with this one-row DATA cursor,
		// giving the path the log line is checked against.
		shadowOf(app.getContentResolver()).setCursor(image, cursor);
		Intent picked = new Intent();
		picked.setClipData(ClipData.newRawUri("image", image));
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
		assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("image: /sdcard/DCIM/trip.jpg")));
	}

	/**
	 * CallSMS toasts the number and text and sends the message through the default SmsManager; the
	 * sent and delivered PendingIntents, fired by hand, give the success and failure toasts.
	 */
	@Test
	public void smsIsSentWithToastsForSentAndDelivered() throws Exception {
		bridge.CallSMS("01012345678", "여행 예약 완료");
		assertEquals("전송번호: 01012345678전송데이타: 여행 예약 완료", ShadowToast.getTextOfLatestToast());
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("01012345678", sms.getDestinationAddress());
		assertEquals("여행 예약 완료", sms.getText());

		bridge.CallSMS("01012345678", "여행 예약 변경");
		// Counting toasts before firing the sent intent checks that exactly one toast follows it.
		int toasts = ShadowToast.shownToastCount();
		sms.getSentIntent().send(app, Activity.RESULT_OK, null);
		idle();
		assertEquals("전송 완료", ShadowToast.getTextOfLatestToast());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		sms.getDeliveryIntent().send(app, Activity.RESULT_CANCELED, null);
		idle();
		assertEquals("SMS 도착 실패", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * EventAlert opens the CutomAlertDlg layer, whose WebView loads the location layer page.
	 * CreateShortcut and DelShortCut send the launcher's install and uninstall broadcasts, the
	 * install carrying the name and a VIEW of the URL.
	 */
	@Test
	public void eventLayerAndShortcuts() {
		bridge.EventAlert("http://m.travelsite.example/event/");
		CutomAlertDlg layer = Robolectric.buildActivity(CutomAlertDlg.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("http://app.tourapp.example/app/location_layer.php", shadowOf((WebView) layer.findViewById(R.id.webPopup)).getLastLoadedUrl());

		bridge.CreateShortcut("http://m.travelsite.example/home/main/", "여행");
		bridge.DelShortCut("1", "http://m.travelsite.example/home/main/", "여행");
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		Intent install = broadcasts.get(broadcasts.size() - 2);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
		assertEquals("여행", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals(Uri.parse("http://m.travelsite.example/home/main/"), ((Intent) install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getData());
		assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT", broadcasts.get(broadcasts.size() - 1).getAction());
	}

	/**
	 * Audiocontrol('2') sets vibrate and toasts the old and new modes. Allkillprocess logs the pid
	 * of the app's listed process, and bottom_menu_event flips C.mb_bmupdown. call_adpage opens a
	 * browser only when one is installed.
	 */
	@Test
	public void deviceControls() throws Exception {
		bridge.Audiocontrol("2");
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
		assertEquals("현재 모드 :NORMAL MODE변경모드: VIBRATE MODE", ShadowToast.getTextOfLatestToast());

		// The only listed process has the app's package name and pid 42, so the log has to mention
		// that pid.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 42, null);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
		bridge.Allkillprocess();
		assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.contains("pid: 42")));

		// the page calls on the WebView's bridge thread: the bar slides down, and up again
		C.mb_bmupdown = true;
		// Starting from true, 'n' must turn the flag false and 'y' back to true.
		onBridgeThread(() -> bridge.bottom_menu_event("n"));
		assertFalse(C.mb_bmupdown);
		onBridgeThread(() -> bridge.bottom_menu_event("y"));
		assertTrue(C.mb_bmupdown);

		// no browser to open the ad with
		bridge.call_adpage("http://ad.example/1");
		assertNull(shadowOf(activity).getNextStartedActivity());

		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		packages.addActivityIfNotPresent(browser);
		IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
		view.addCategory(Intent.CATEGORY_BROWSABLE);
		view.addDataScheme("http");
		packages.addIntentFilterForActivity(browser, view);
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(browser, main);
		// The browser's package gets a real file as its source path, along with its VIEW and
		// launcher filters, before call_adpage can pick it.
		File apk = File.createTempFile("browser", ".apk");
		packages.getInternalMutablePackageInfo("com.example.browser").applicationInfo.sourceDir = apk.getPath();
		bridge.call_adpage("http://ad.example/1");
		Intent ad = shadowOf(activity).getNextStartedActivity();
		// The ad opens in that browser by explicit component, with the ad URL as data.
		assertEquals(browser, ad.getComponent());
		assertEquals(Uri.parse("http://ad.example/1"), ad.getData());
	}
}
