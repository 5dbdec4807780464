/*
 * Runs the app end to end under Robolectric, starting from the intro screen. start builds that
 * screen from either a launcher intent or a VIEW intent made from the link system property. It
 * prints the screen, lets two seconds of main-looper time pass, waits for the intro to start
 * something, then hands off to follow. follow walks the activities started from each screen depth
 * first and prints each one after setup. print writes every visible WebView URL, non-empty text
 * and named image of the activity's window, plus a showing dialog.
 */
package kr.co.go.travel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import kr.co.go.travel.app.misc.CustomDialogActivity;
import kr.co.go.travel.app.view.IntroActivity;

/**
 * The start: runs the app on Robolectric, its host, as a user would, and prints each screen.
 * mvn -B test -Dtest=Launcher [-Dlink=gokoapp://open?runurl=http://m.travelsite.example/home/main/]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws InterruptedException {
		// An empty default means no link was given, so the app starts as from the home screen
		// launcher; otherwise the link arrives as a deep link would.
		String link = System.getProperty("link", "");
		Intent intent = link.isEmpty() ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				: new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		Activity intro = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
		print(intro);
		// Advances the paused main looper's clock two seconds so that anything the intro posted
		// with a delay up to that long can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// await polls for about two seconds in all (200 × 10 ms) and fails the test if the intro
		// still has started nothing.
		MainScreenTest.await(() -> shadowOf(intro).peekNextStartedActivity() != null); // the version check's answer
		follow(intro);
	}

	/** Opens each activity that this one starts; the consent dialog is agreed to, as a first-time user would. */
	private void follow(Activity from) {
		IntentForResult next;
		// Each call takes the next started intent off the queue, so the loop ends once the
		// activity has started nothing more.
		while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
			Intent intent = next.intent;
			// Intents with no component or aimed at another package can't be built as this app's
			// activities, so they are only printed.
			if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(from.getPackageName())) {
				System.out.println("== another app: " + intent);
				continue;
			}
			Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
			print(activity);
			// The consent screen shows its dialog during setup. Clicking OK and idling lets it set
			// its result, which is handed to the opener as onActivityResult would be, and whatever
			// the opener starts in reply is followed before the consent screen's own starts.
			if (activity instanceof CustomDialogActivity) {
				System.out.println("-- tap 동의");
				ShadowDialog.getLatestDialog().findViewById(R.id.cadbtnOk).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				shadowOf(from).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
				follow(from);
			}
			follow(activity);
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			// Reached only for intents whose component is in this package, so getComponent is
			// never null here; a missing class is rethrown unchecked.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
		// ShadowDialog keeps the latest dialog across activities, so isShowing filters out one
		// already dismissed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  [dialog]");
			print(dialog.getWindow().getDecorView(), "    ");
		}
	}

	private static void print(View view, String indent) {
		// A hidden or gone view is skipped along with its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Each view prints at most one line: a WebView its last loaded URL, a text view its text
		// only when non-empty, an image view its resource entry name only when it has an id.
		if (view instanceof WebView)
			System.out.println(indent + "WebView " + shadowOf((WebView) view).getLastLoadedUrl());
		else if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
		else if (view instanceof ImageView && view.getId() != View.NO_ID)
			System.out.println(indent + "ImageView " + view.getResources().getResourceEntryName(view.getId()));
		// Children keep the parent's indent, so each window's output is flat rather than nested.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
