/*
 * Checks small parts of the app one at a time, without a running main screen. These are the
 * license WebView activity, the OAuth library's authorize-and-callback flow with its stored token,
 * CommonUtils' encoders and size-tagged file names, and CustomToast's display codes. Each test
 * builds its own activity or object. The OAuth library is reached through getInstance and is
 * uninitialized before each initialize so earlier state doesn't carry in. Listener records
 * callbacks in order, so one list assertion checks a whole sequence of outcomes.
 */
package kr.co.go.travel.app;

import static kr.co.go.travel.app.MainScreenTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kr.co.go.travel.app.misc.CommonUtils;
import kr.co.go.travel.app.misc.CustomToast;
import kr.co.go.travel.app.misc.WebViewLicense;
import net.daum.mf.oauth.MobileOAuthLibrary;
import net.daum.mf.oauth.OAuthError.OAuthErrorCodes;

/** The HTML terms, the Daum OAuth library, CommonUtils and CustomToast. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
	/**
	 * Application context for calls that need no activity.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void htmlTermsShowTheAssetAndCloseOnButtonOrBack() {
		WebViewLicense license = Robolectric.buildActivity(WebViewLicense.class).setup().get();
		WebView webView = license.findViewById(R.id.license_webview);
		// The license screen loads its bundled HTML from the app's assets during setup.
		assertEquals("file:///android_asset/location_policy.html", shadowOf(webView).getLastLoadedUrl());
		license.findViewById(R.id.webclose).performClick();
		assertTrue(license.isFinishing());

		// A second instance tests the back key path on its own, since the first is already
		// finishing.
		WebViewLicense again = Robolectric.buildActivity(WebViewLicense.class).setup().get();
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}

	/**
	 * Each callback adds one string; resource failures record only the error code, so later
	 * indexes in the events list can be compared to a bare code name.
	 */
	private static class Listener implements MobileOAuthLibrary.OAuthListener {
		final List<String> events = new ArrayList<>();

		public void onAuthorizeSuccess() {
			events.add("authorized");
		}

		public void onAuthorizeFail(OAuthErrorCodes errorCode, String message) {
			events.add(errorCode + " " + message);
		}

		public void onRequestResourceSuccess(String json) {
			events.add(json);
		}

		public void onRequestResourceFail(OAuthErrorCodes errorCode, String message) {
			events.add(errorCode.toString());
		}
	}

	/** Starts an authorization and gives the state that its callback must carry back. */
	private static String authorize(MobileOAuthLibrary library, Activity activity, Listener listener) {
		// authorize starts a browser activity whose data is the authorization URL. The state is
		// read back into the expected string because it changes per call. The rest must match
		// exactly, including the redirect URI made from the lower-cased client id.
		library.authorize(activity, listener);
		Uri url = shadowOf(activity).getNextStartedActivity().getData();
		assertEquals("https://apis.daum.net/oauth2/authorize?response_type=token&client_id=Client1&redirect_uri=daumclient1%3A%2F%2Foauth&state="
				+ url.getQueryParameter("state"), url.toString());
		return url.getQueryParameter("state");
	}

	@Test
	public void daumOAuthStoresTheTokenOrReportsTheError() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MobileOAuthLibrary library = MobileOAuthLibrary.getInstance();
		library.uninitialize();
		library.initialize(activity, "Client1");
		Listener listener = new Listener();

		// Five authorizations follow: a denied callback, a callback on another client's scheme, a
		// forged state, a server error, then a token with expiry. The forged one both returns
		// false and reports an invalid request, and the server error comes back as unknown with
		// its raw code, which gives the four failures and one success in the expected list.
		String state = authorize(library, activity, listener);
		library.handleUrlScheme(Uri.parse("daumclient1://oauth#error=access_denied&state=" + state));
		state = authorize(library, activity, listener);
		library.handleUrlScheme(Uri.parse("daumother://oauth#access_token=t&state=" + state));
		authorize(library, activity, listener);
		assertFalse(library.handleUrlScheme(Uri.parse("daumclient1://oauth#access_token=t&state=forged")));
		state = authorize(library, activity, listener);
		library.handleUrlScheme(Uri.parse("daumclient1://oauth#error=server_error&state=" + state));
		// A failed callback leaves no token behind.
		assertFalse(library.isAuthorized());
		state = authorize(library, activity, listener);
		assertTrue(library.handleUrlScheme(Uri.parse("daumclient1://oauth#access_token=token1&expires_in=3600&state=" + state)));
		assertEquals(List.of("OAuthErrorAccessDenied 사용자가 승인을 거부했습니다.", "OAuthErrorInvalidAuthorizationRequest 유효한 인증 요청이 아닙니다.",
				"OAuthErrorInvalidAuthorizationRequest 유효한 인증 요청이 아닙니다.", "OAuthErrorUnknown server_error", "authorized"), listener.events);

		// the token is kept for a later start; a request with it reaches the API (no network here)
		library.uninitialize();
		// Reinitializing on the application context reads back the token saved by the last
		// success.
		library.initialize(app, "Client1");
		assertTrue(library.isAuthorized());
		library.requestResourceWithPath(app, listener, "/user/v1/show.json");
		// The answer comes back through the main looper, so this sleeps and idles for up to about
		// five seconds (500 × 10 ms) until a sixth event arrives; with no network here it is a
		// network error.
		for (int i = 0; i < 500 && listener.events.size() < 6; i++) {
			Thread.sleep(10);
			idle();
		}
		assertEquals("OAuthErrorNetwork", listener.events.get(5));

		// After expiry the request fails with an invalid token at once, before any network use, so
		// its event is checked with no waiting.
		library.expireAuthorization();
		assertFalse(library.isAuthorized());
		library.requestResourceWithPath(app, listener, "/user/v1/show.json");
		assertEquals("OAuthErrorInvalidToken", listener.events.get(6));
	}

	@Test
	public void commonUtilsCodeAndSizeNames() {
		// Base64 and URL coding round-trip UTF-8 Korean text; URL encoding writes a space as + and
		// & as %26.
		assertEquals("여행 가자", CommonUtils.getBase64decode(CommonUtils.getBase64encode("여행 가자")));
		assertEquals("%EC%84%9C%EC%9A%B8+%26+%EB%B6%80%EC%82%B0", CommonUtils.getURLEncode("서울 & 부산"));
		assertEquals("서울 & 부산", CommonUtils.getURLDecode("%EC%84%9C%EC%9A%B8+%26+%EB%B6%80%EC%82%B0"));
		assertTrue(CommonUtils.isEmpty("") && CommonUtils.isEmpty(null) && !CommonUtils.isEmpty("a"));
		// size picks the largest unit that fits and keeps one decimal, so 1536 bytes is 1.5 KB;
		// zero is written 0 Byte with no decimal.
		assertEquals("0 Byte", CommonUtils.size(0));
		assertEquals("1.5 KB", CommonUtils.size(1536));
		assertEquals("5.0 MB", CommonUtils.size(5L * 1024 * 1024));
		assertEquals("2.0 GB", CommonUtils.size(2L * 1024 * 1024 * 1024));

		// The size goes before the last extension as ==size__, so every earlier dot stays in the
		// base. A name without that tag yields size 0 and is returned unchanged.
		String named = CommonUtils.getNewSizeFileName("trip.photo.jpg", "2048");
		assertEquals("trip.photo==2048__.jpg", named);
		assertEquals(2048, CommonUtils.getFileSizeFromFileName(named));
		assertEquals("trip.photo.jpg", CommonUtils.getFileNameRemoveFileSize(named));
		assertEquals(0, CommonUtils.getFileSizeFromFileName("trip.jpg"));
		assertEquals("trip.jpg", CommonUtils.getFileNameRemoveFileSize("trip.jpg"));
	}

	@Test
	public void customToastLengthsAndCenter() {
		CustomToast toast = new CustomToast();
		// Code 1 gives a short toast, 2 a long one, 3 a centered one, and 4 shows nothing, which
		// is why only three toasts are counted.
		toast.MakeShow(app, "짧게", 1);
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		toast.MakeShow(app, "길게", 2);
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		toast.MakeShow(app, "가운데", 3);
		assertEquals("가운데", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
		toast.MakeShow(app, "없음", 4);
		assertEquals(3, ShadowToast.shownToastCount());
	}
}
