/*
 * Robolectric tests of IntroActivity, the first screen: the two-second wait, the location terms
 * consent on first start, the network dialog when offline, the version check sent to the site off
 * the main thread, and deep links. Each test follows the intents the intro starts into the next
 * Activity by hand, building it with Robolectric and feeding results back. Stored consent is read
 * through SetupData.
 */
package kr.co.go.travel.app;

import static kr.co.go.travel.app.MainScreenTest.await;
import static kr.co.go.travel.app.MainScreenTest.setOffline;
import static kr.co.go.travel.app.MainScreenTest.setWifiOnlyOffline;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import kr.co.go.travel.app.data.SetupData;
import kr.co.go.travel.app.misc.CustomDialogActivity;
import kr.co.go.travel.app.misc.CustomDialogUpdate;
import kr.co.go.travel.app.misc.NetworkChkDialog;
import kr.co.go.travel.app.misc.TextViewLicense;
import kr.co.go.travel.app.view.IntroActivity;
import kr.co.go.travel.app.view.MainActivity;

/** Start, offline start, version check, consent, deep link. */
@RunWith(RobolectricTestRunner.class)
public class IntroFlowTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static IntroActivity startIntro(Intent intent) {
		return Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
	}

	/** The version check answers on its own thread: waits until the intro opens what comes next. */
	private static void awaitNext(Activity intro) throws InterruptedException {
		// peek leaves the intent queued so the caller can still take it.
		await(() -> shadowOf(intro).peekNextStartedActivity() != null);
	}

	private static Intent launcherIntent() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	}

	/** Follows the intro's MainActivity intent into MainActivity and gives its WebView's URL. */
	private static String mainUrl(Activity intro) {
		Intent main = shadowOf(intro).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		shadowOf(activity).clearNextStartedActivities(); // its permission request
		return shadowOf((WebView) activity.findViewById(R.id.main_webview)).getLastLoadedUrl();
	}

	/**
	 * The intro starts nothing at 1.9 s and the consent dialog by 2.1 s. Agreeing stores consent,
	 * opens MainActivity on the site's home and finishes the intro, and a second start goes
	 * straight to MainActivity.
	 */
	@Test
	public void firstStartShowsConsentAfterTwoSecondsAndAgreeingOpensMain() throws Exception {
		IntroActivity intro = startIntro(launcherIntent());
		assertNotNull(intro.findViewById(R.id.intro_logo));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(intro).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		awaitNext(intro);

		IntentForResult consent = shadowOf(intro).getNextStartedActivityForResult();
		assertEquals(CustomDialogActivity.class.getName(), consent.intent.getComponent().getClassName());
		CustomDialogActivity dialogActivity = Robolectric.buildActivity(CustomDialogActivity.class, consent.intent).setup().get();
		// The OK button sits on a Dialog the Activity shows, so it is found through the latest
		// dialog rather than the Activity's views.
		ShadowDialog.getLatestDialog().findViewById(R.id.cadbtnOk).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialogActivity.isFinishing());
		// Handing the dialog Activity's result to the intro as onActivityResult is what moves the
		// intro on to MainActivity.
		shadowOf(intro).receiveResult(consent.intent, shadowOf(dialogActivity).getResultCode(), shadowOf(dialogActivity).getResultIntent());

		assertTrue(SetupData.IsLincesNotication(context));
		assertEquals("http://m.travelsite.example/", mainUrl(intro));
		assertTrue(intro.isFinishing());

		// a later start skips the dialog
		IntroActivity again = startIntro(launcherIntent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		awaitNext(again);
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Cancelling still opens MainActivity but leaves consent false, so the next start shows the
	 * dialog again; the license button on the dialog opens the terms text screen.
	 */
	@Test
	public void cancellingConsentOpensMainButAsksAgainNextTime() throws Exception {
		IntroActivity intro = startIntro(launcherIntent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		awaitNext(intro);
		IntentForResult consent = shadowOf(intro).getNextStartedActivityForResult();
		CustomDialogActivity dialogActivity = Robolectric.buildActivity(CustomDialogActivity.class, consent.intent).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();

		dialog.findViewById(R.id.cabtnlicense).performClick();
		Intent terms = shadowOf(dialogActivity).getNextStartedActivity();
		TextViewLicense license = Robolectric.buildActivity(TextViewLicense.class, terms).setup().get();
		assertTrue(((TextView) license.findViewById(R.id.tv_license)).getText().toString().startsWith("위치기반 서비스 이용약관"));

		dialog.findViewById(R.id.cadbtnCancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(intro).receiveResult(consent.intent, shadowOf(dialogActivity).getResultCode(), shadowOf(dialogActivity).getResultIntent());
		assertFalse(SetupData.IsLincesNotication(context));
		assertEquals("http://m.travelsite.example/", mainUrl(intro));

		IntroActivity again = startIntro(launcherIntent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		awaitNext(again);
		assertEquals(CustomDialogActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * With no network the intro starts NetworkChkDialog at once. Its finish button closes both the
	 * dialog Activity and the intro, and nothing is started even after three seconds. A Wi-Fi-only
	 * device with no connection gets the same dialog.
	 */
	@Test
	public void offlineStartShowsNetworkDialogWhoseButtonClosesItAndTheIntro() {
		setOffline();
		IntroActivity intro = startIntro(launcherIntent());

		Intent check = shadowOf(intro).getNextStartedActivity();
		assertEquals(NetworkChkDialog.class.getName(), check.getComponent().getClassName());
		NetworkChkDialog dialogActivity = Robolectric.buildActivity(NetworkChkDialog.class, check).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.network_finish).performClick();
		assertTrue(dialogActivity.isFinishing());
		assertTrue(intro.isFinishing());
		// Runs past the two-second wait to show the closed intro never moves on to another screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(intro).getNextStartedActivity());

		// likewise a Wi-Fi-only tablet
		setWifiOnlyOffline();
		IntroActivity tablet = startIntro(launcherIntent());
		assertEquals(NetworkChkDialog.class.getName(), shadowOf(tablet).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The intro sends the app and store versions to the site's version check page. While the
	 * answer is held, the main thread keeps running and nothing starts. A 'true' answer opens the
	 * update dialog, whose button opens the store page for the app.
	 */
	@Test
	public void versionCheckAsksTheSiteAndAnUpdateOpensTheMarket() throws Exception {
		// The stub is given the answer 'true' and is closed when the block ends.
		try (SiteStub site = new SiteStub("true")) {
			// A latch at one keeps the stub from answering until it is counted down below.
			site.hold = new CountDownLatch(1);
			IntroActivity intro = startIntro(launcherIntent());
			// while the site is slow to answer the intro stays, and its screen is not held up
			long start = System.nanoTime();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			// Idling two simulated seconds must take under two real seconds, so the request does
			// not block the main looper.
			assertTrue(System.nanoTime() - start < 2_000_000_000L);
			URI request = site.nextRequest();
			assertEquals("app.tourguide.example", request.getHost());
			assertEquals("/app/and_verchk.php", request.getPath());
			// the store page can't be had here, so market_ver is null
			assertEquals("set_ver=1.0&market_ver=null", request.getQuery());
			// Still waiting on the site, the intro has started nothing.
			assertNull(shadowOf(intro).peekNextStartedActivity());
			site.hold.countDown();
			awaitNext(intro);

			Intent update = shadowOf(intro).getNextStartedActivity();
			assertEquals(CustomDialogUpdate.class.getName(), update.getComponent().getClassName());
			CustomDialogUpdate updateActivity = Robolectric.buildActivity(CustomDialogUpdate.class, update).setup().get();
			ShadowDialog.getLatestDialog().findViewById(R.id.updatebtnOk).performClick();
			assertEquals(Uri.parse("market://details?id=kr.co.go.travel.app"), shadowOf(updateActivity).getNextStartedActivity().getData());
		}
	}

	/**
	 * A gokoapp link whose runurl is on the site opens MainActivity at that URL, and a runurl
	 * elsewhere gives the site's home page instead. Consent is stored first so no dialog comes
	 * between.
	 */
	@Test
	public void deepLinkOpensItsSiteUrlAndIgnoresOthers() throws Exception {
		SetupData.SetUserLincesNoticataion(context);
		IntroActivity intro = startIntro(new Intent(Intent.ACTION_VIEW, Uri.parse("gokoapp://open?runurl=http://m.travelsite.example/home/main/")));
		awaitNext(intro);
		assertEquals("http://m.travelsite.example/home/main/", mainUrl(intro));

		IntroActivity offSite = startIntro(new Intent(Intent.ACTION_VIEW, Uri.parse("gokoapp://open?runurl=http://evil.example/")));
		awaitNext(offSite);
		assertEquals("http://m.travelsite.example/", mainUrl(offSite));
	}
}
