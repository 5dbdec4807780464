/*
 * Feeds URLs straight to the main WebView's client and checks what it starts or loads through the
 * activity's shadow. App schemes and intent URIs leave the WebView to start other apps. Phone
 * links dial or call depending on permission, and web pages stay in the WebView. Missing apps lead
 * to a store page, a download page or an install dialog. JUnit makes a new instance per test, so
 * the field initializers give each test a fresh MainActivity and client.
 */
package kr.co.go.travel.app;

import static kr.co.go.travel.app.MainScreenTest.idle;
import static kr.co.go.travel.app.MainScreenTest.startMain;
import static kr.co.go.travel.app.MainScreenTest.web;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kr.co.go.travel.app.view.MainActivity;

/** Links in pages, through MainWebviewClient.shouldOverrideUrlLoading. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final MainActivity activity = startMain(new Intent());
	private final WebView webView = activity.findViewById(R.id.main_webview);
	private final WebViewClient client = web(activity).getWebViewClient();
	private final ShadowActivity shadow = shadowOf(activity);

	@Test
	public void appSchemesStartTheirAppAndPagesStayInTheWebView() {
		// The intent URI becomes an intent with its own scheme as data, marked browsable and left
		// without a component so the system picks the handler; true tells the WebView not to load
		// it.
		assertTrue(client.shouldOverrideUrlLoading(webView, "intent://pay?id=1#Intent;scheme=kftc;package=com.kftc.bankpay;end"));
		Intent app = shadow.getNextStartedActivity();
		assertEquals(Uri.parse("kftc://pay?id=1"), app.getData());
		assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertNull(app.getComponent());

		assertTrue(client.shouldOverrideUrlLoading(webView, "kakaolink://send?msg=1"));
		// This scheme's intent carries an extra naming the target package as its application id.
		assertEquals("com.kakao.talk", shadow.getNextStartedActivity().getStringExtra("com.android.browser.application_id"));

		// Phone-state permission with telephony present makes a tel link open the dialer; once
		// CALL_PHONE is granted too, the same link calls directly.
		shadowOf(this.app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(this.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:0212345678"));
		assertEquals(Intent.ACTION_DIAL, shadow.getNextStartedActivity().getAction());
		shadowOf(this.app).grantPermissions(Manifest.permission.CALL_PHONE);
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:0212345678"));
		assertEquals(Intent.ACTION_CALL, shadow.getNextStartedActivity().getAction());

		// a card app, another app's scheme and a short one start once, and the WebView leaves them
		shadow.clearNextStartedActivities();
		for (String url : new String[] { "kb-acp://pay?x=1", "myapp://open", "sms:0101" }) {
			assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
			assertEquals(Uri.parse(url), shadow.getNextStartedActivity().getData());
			assertNull(url, shadow.getNextStartedActivity());
		}
		assertNull(ShadowToast.getLatestToast());

		// False lets the WebView load an ordinary web page itself.
		assertFalse(client.shouldOverrideUrlLoading(webView, "http://m.travelsite.example/home/main/"));
	}

	@Test
	public void missingAppsLeadToTheStoreTheIspPageOrTheCardInstallDialog() {
		// only the store is installed
		ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
		IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
		market.addCategory(Intent.CATEGORY_DEFAULT);
		market.addDataScheme("market");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, market);
		// Only the store activity is registered and checkActivities makes startActivity fail when
		// nothing resolves, so starting the payment app fails and the client opens the store page
		// for the package named in the URI.
		shadowOf(app).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(webView, "intent://pay#Intent;scheme=kftc;package=com.kftc.bankpay;end"));
		assertEquals(Uri.parse("market://details?id=com.kftc.bankpay"), shadow.getNextStartedActivity().getData());

		// The same fallback works for the intent: form without slashes, the package still read
		// from the fragment.
		assertTrue(client.shouldOverrideUrlLoading(webView, "intent:lpay://pay#Intent;package=com.lotte.lpay;end;"));
		assertEquals(Uri.parse("market://details?id=com.lotte.lpay"), shadow.getNextStartedActivity().getData());
		// without a package part
		assertTrue(client.shouldOverrideUrlLoading(webView, "intent://pay"));

		// For this scheme a missing app makes the client load a download page in the WebView and
		// return false.
		assertFalse(client.shouldOverrideUrlLoading(webView, "ispmobile://TID=1"));
		assertEquals("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp", web(activity).getLastLoadedUrl());

		// A missing card app raises an install dialog instead. Its positive button starts the
		// store page for the card's package from the application context, which is why the
		// application's shadow is read after idling.
		assertFalse(client.shouldOverrideUrlLoading(webView, "shinhan-sr-ansimclick://pay?x=1"));
		AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(install).getMessage().toString().startsWith("신한 앱카드 어플리케이션이 설치되어 있지 않습니다."));
		install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Uri.parse("market://details?id=com.shcard.smartpay"), shadowOf(app).getNextStartedActivity().getData());
	}
}
