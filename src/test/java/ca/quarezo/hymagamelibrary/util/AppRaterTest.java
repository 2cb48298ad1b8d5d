/*
 * Shows the rate dialog on a plain Robolectric activity, clicks Rate, Later and No thanks in turn,
 * and checks the started store intent, the stored decline and that the dialog then stays away.
 */
package ca.quarezo.hymagamelibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
	/**
	 * Both fields are made per test instance; the prefs file keeps its values across the calls
	 * within one test.
	 */
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);

	void choose(int button) {
		// The package name given here ends up in the store URL checked below.
		AppRater.showRateDialog(activity, prefs, true, "Game", "ca.quarezo.game");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// Idling the main looper lets the click's work finish before the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rateOpensStorePageLaterAsksAgainAndDeclineIsRemembered() {
		choose(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=ca.quarezo.game",
				shadowOf(activity).getNextStartedActivity().getDataString());
		choose(AlertDialog.BUTTON_NEUTRAL);
		// Later starts nothing and leaves the flag false.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(prefs.getBoolean(AppRater.DONT_SHOW_AGAIN, false));
		choose(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(prefs.getBoolean(AppRater.DONT_SHOW_AGAIN, false));
		// Resetting the dialog record means a null latest dialog proves showRateDialog returned
		// without showing one.
		ShadowAlertDialog.reset();
		AppRater.showRateDialog(activity, prefs, true, "Game", "ca.quarezo.game");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
