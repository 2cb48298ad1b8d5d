package ca.quarezo.hymagamelibrary.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the player to rate the app in the store, until the player declines.
 */
public class AppRater {
	public static final String DONT_SHOW_AGAIN = "dontshowagain";

	/**
	 * Shows the dialog unless the player declined before. Rate opens the store page of
	 * packageName, Later only closes the dialog, and No thanks is remembered in prefs.
	 */
	public static void showRateDialog(final Activity activity,
			final SharedPreferences prefs, boolean cancelable, String appName,
			final String packageName) {
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false))
			return;
		new AlertDialog.Builder(activity)
				.setTitle("Rate " + appName)
				.setMessage("If you enjoy playing " + appName
						+ ", please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", (dialog, which) -> {
					try {
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + packageName)));
					} catch (ActivityNotFoundException e) {
					}
				})
				.setNeutralButton("Later", null)
				.setNegativeButton("No, thanks",
						(dialog, which) -> prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply())
				.setCancelable(cancelable)
				.show();
	}
}
