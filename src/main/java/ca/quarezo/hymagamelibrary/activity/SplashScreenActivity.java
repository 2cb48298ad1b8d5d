/*
 * Shows the app's label centred in large text, then after SPLASH_TIME milliseconds reads this
 * activity's own "gameActivity" meta-data, starts the activity of that class and finishes itself.
 */
package ca.quarezo.hymagamelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A launcher that shows the app's name briefly, then starts the game activity named by its
 * manifest meta-data "gameActivity" and finishes.
 */
public class SplashScreenActivity extends Activity {
	public static final long SPLASH_TIME = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText(getApplicationInfo().loadLabel(getPackageManager()));
		view.setTextSize(32);
		view.setGravity(Gravity.CENTER);
		setContentView(view);
		// The delayed post keeps the label on screen for SPLASH_TIME ms; GameTest advances the
		// main looper by that amount to reach the game.
		new Handler(Looper.getMainLooper()).postDelayed(this::startGame, SPLASH_TIME);
	}

	void startGame() {
		try {
			String game = getPackageManager().getActivityInfo(getComponentName(),
					PackageManager.GET_META_DATA).metaData.getString("gameActivity");
			startActivity(new Intent().setClassName(this, game));
		} catch (PackageManager.NameNotFoundException e) {
			// If this activity's own component can't be found, the checked exception is rethrown
			// unchecked, since there is no game to start.
			throw new IllegalStateException(e);
		}
		// Finishing right after the start leaves only the game activity running; GameTest checks
		// that the launcher is finishing.
		finish();
	}
}
