/*
 * Drives the whole game through Robolectric: start runs the launcher until it finishes and builds
 * the game activity from the intent it started, touch and tap send MotionEvents scaled from the
 * 640x400 frame to the view, and frames advances the main looper so the 16 ms loop runs.
 * Assertions read screen fields directly, the view's drawn pixels, the SoundPool's recorded plays,
 * started intents and killed processes. Each test begins with start, and most then call newGame.
 */
package ca.quarezo.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import ca.quarezo.game.R;
import ca.quarezo.game.activity.EntryPointActivity;
import ca.quarezo.game.missilecommand.City;
import ca.quarezo.game.missilecommand.Explosion;
import ca.quarezo.game.missilecommand.Missile;
import ca.quarezo.game.missilecommand.MissileCommand;
import ca.quarezo.hymagamelibrary.activity.SplashScreenActivity;
import ca.quarezo.hymagamelibrary.framework.Screen;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the game as it starts from its launcher, with touches on its view and frames run by
 * Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Expected data of the store intent started on back and at game over.
	 */
	static final String STORE_SEARCH = "market://search?q=pub:Hyma Games";

	ActivityController<MissileCommand> controller;
	MissileCommand game;
	View view;

	void start() {
		EntryPointActivity entry = Robolectric.buildActivity(EntryPointActivity.class).setup()
				.get();
		// Idling for SPLASH_TIME runs the launcher's delayed post, which starts the game and
		// finishes.
		frames(SplashScreenActivity.SPLASH_TIME);
		assertTrue(entry.isFinishing());
		// Building from the started intent takes the game activity through create, start and
		// resume as a real launch would.
		controller = Robolectric.buildActivity(MissileCommand.class,
				shadowOf(entry).getNextStartedActivity()).setup();
		game = controller.get();
		// The render view is the content frame's only child, as setContentView placed it.
		view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	void frames(long ms) {
		// Runs every main-looper task due within ms, so 32 ms gives the render loop about two
		// frames at its 16 ms spacing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A touch at x, y of the 640x400 frame, given to the view in its own pixels. */
	void touch(int action, int x, int y) {
		// Frame coordinates are scaled up to the view here, and AndroidInput scales them back
		// down.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 640f,
				y * view.getHeight() / 400f, 0));
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// One frame lets the screen read the queued down and up.
		frames(16);
	}

	/** The colour the view shows at x, y of the frame. */
	int pixel(int x, int y) {
		// Drawing the view into a fresh bitmap goes through onDraw, which scales the frame buffer,
		// so the pixel is read at the scaled spot.
		Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		return shown.getPixel(x * view.getWidth() / 640, y * view.getHeight() / 400);
	}

	GameScreen newGame() {
		tap(100, 100);
		// After the tap and 600 ms a GameScreen must be current, or the cast fails.
		frames(600);
		return (GameScreen) game.getCurrentScreen();
	}

	/** Volumes of the sounds played: 1 the swoop, 0.75 the explosion. */
	String played() {
		// The SoundPool is read from AndroidAudio's field; since play uses one volume for both
		// sides, the left volumes list the plays in order.
		ShadowSoundPool pool = shadowOf(
				(SoundPool) ReflectionHelpers.getField(game.getAudio(), "soundPool"));
		List<ShadowSoundPool.Playback> playbacks = ReflectionHelpers.getField(pool, "playedSounds");
		String volumes = "";
		for (ShadowSoundPool.Playback playback : playbacks)
			volumes += playback.leftVolume + " ";
		return volumes;
	}

	/** Fires at x, y and waits until the player missile bursts there. */
	void fire(GameScreen screen, int x, int y) {
		tap(x, y);
		assertTrue(screen.pMissile.isVisible());
		// One second is enough for the player missile to reach the touch and burst.
		frames(1000);
		assertFalse(screen.pMissile.isVisible());
	}

	@Test
	public void launcherOpensTitleScreenAfterSplash() {
		start();
		SplashScreen splash = (SplashScreen) game.getCurrentScreen();
		assertEquals(game.getString(R.string.app_name), splash.text);
		frames(32);
		// At the icon centre 320, 254, green shows sound on; the top corner must be bluer than
		// red.
		assertEquals(Color.rgb(40, 200, 60), pixel(320, 254));
		assertTrue(Color.blue(pixel(20, 20)) > Color.red(pixel(20, 20)));
	}

	@Test
	public void liftOnSoundIconTogglesItAndTouchElsewhereStartsThatGame() {
		start();
		frames(32);
		// Each tap on the icon flips it: red, green, then red again, which newGame carries into
		// the game as sound off.
		tap(320, 254);
		assertEquals(Color.rgb(210, 40, 40), pixel(320, 254));
		tap(320, 254);
		assertEquals(Color.rgb(40, 200, 60), pixel(320, 254));
		tap(320, 254);
		GameScreen screen = newGame();
		assertFalse(screen.soundOn);
		// A new game has four cities, and its first incoming missile moves down over time.
		assertEquals(4, screen.cities.size());
		Missile missile = screen.missiles.get(0);
		float y = missile.getY();
		frames(500);
		assertTrue(missile.getY() > y);
	}

	@Test
	public void liftFiresOneMissileThatBurstsWhereTouched() {
		start();
		GameScreen screen = newGame();
		// After 160 ms the player missile is rising straight up at x 320, already above y 360.
		tap(320, 100);
		frames(160);
		assertEquals(320, screen.pMissile.getX(), 0.01);
		assertTrue(screen.pMissile.getY() < 360);
		// A tap while the missile is in flight fires nothing more: only one explosion appears, at
		// the first target.
		tap(100, 100);
		frames(1000);
		assertFalse(screen.pMissile.isVisible());
		assertEquals(1, screen.explosions.size());
		assertEquals(Color.YELLOW, pixel(330, 100));
		// 1.5 s later the explosion has gone.
		frames(1500);
		assertTrue(screen.explosions.isEmpty());
	}

	@Test
	public void killsClearTheLevelWithBonusAndNextLevelSendsOneMore() {
		start();
		GameScreen screen = newGame();
		Missile missile = screen.missiles.get(0);
		// The enemy missile is parked, stopped, at the target, so the burst counts one kill and
		// the list still holds one missile.
		missile.setX(320);
		missile.setY(100);
		missile.setvY(0);
		fire(screen, 320, 100);
		assertEquals(1, screen.numShot);
		assertEquals(1, screen.missiles.size());
		// Parking the same missile in the still burning explosion gives the kill that clears the
		// level: score 2000 and a next-level timer set.
		missile.setX(320);
		missile.setY(100);
		missile.setvY(0);
		frames(32);
		assertEquals(2000, screen.score);
		assertTrue(screen.newLevelTime > 0);
		// About 1.1 s later level 2 starts with two incoming missiles.
		frames(1100);
		assertEquals(2, screen.level);
		assertEquals(2, screen.missiles.size());
	}

	@Test
	public void missileInsideTwoExplosionsCountsAsOneKill() {
		start();
		GameScreen screen = newGame();
		Missile missile = screen.missiles.get(0);
		missile.setX(320);
		missile.setY(100);
		missile.setvX(0);
		missile.setvY(0);
		// Two explosions over one stopped missile must count it once.
		for (int i = 0; i < 2; i++)
			screen.explosions.add(new Explosion(320, 100, 40, true, Color.YELLOW,
					game.getGraphics(), null));
		frames(16);
		assertEquals(1, screen.numShot);
		assertEquals(1, screen.missiles.size());
	}

	@Test
	public void missileReachingCityCostsLifeHidesCityAndBurstsRed() {
		start();
		GameScreen screen = newGame();
		City city = screen.cities.get(0);
		Missile missile = screen.missiles.get(0);
		// Starting at 30, 360 and falling at 200 px/s, the missile hits the first city within 400
		// ms: three lives left, the city hidden, and a red burst at 80, 390.
		missile.setStartX(30);
		missile.setStartY(360);
		missile.setX(30);
		missile.setY(360);
		missile.setvY(200);
		frames(400);
		assertEquals(3, screen.lives);
		assertFalse(city.isVisible());
		assertEquals(Color.RED, pixel(80, 390));
	}

	@Test
	public void soundsPlayOnlyWithSoundOn() {
		start();
		GameScreen screen = newGame();
		fire(screen, 320, 100);
		// With sound on, one shot plays the swoop and then the explosion; lives 0 ends the game,
		// the icon tap turns sound off, and the second game adds no plays, so the list is
		// unchanged.
		assertEquals("1.0 0.75 ", played());
		screen.lives = 0;
		frames(32);
		tap(320, 254);
		screen = newGame();
		fire(screen, 320, 100);
		assertEquals("1.0 0.75 ", played());
	}

	@Test
	public void lastCityHitSubmitsScoreAndReturnsToTitleWithGameOver() {
		start();
		GameScreen screen = newGame();
		screen.score = 1234;
		// Each city gets a missile just above it at 400 px/s, and 48 ms lets it hit before the
		// next is added.
		for (City city : screen.cities) {
			screen.missiles.add(new Missile(city.getX() + 10, city.getY() - 2, 0, 400, 1, 1,
					true, Color.RED, game.getGraphics()));
			frames(48);
		}
		// Robolectric hands back the last started first.
		assertEquals(STORE_SEARCH, shadowOf(game).getNextStartedActivity().getDataString());
		// The intent before it carries the leaderboard id and the final score, which is at least
		// the 1234 set.
		Intent leaderboard = shadowOf(game).getNextStartedActivity();
		assertEquals(game.getString(R.string.leaderboard_missilecommand_high_scores),
				leaderboard.getStringExtra("leaderboardId"));
		assertEquals(screen.score, leaderboard.getLongExtra("score", -1));
		assertTrue(screen.score >= 1234);
		// A dialog is showing, and the title screen now says game over.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(game.getString(R.string.game_over),
				((SplashScreen) game.getCurrentScreen()).text);
	}

	@Test
	public void backOnEitherScreenOpensStoreSearchAndEndsProcess() {
		start();
		for (int i = 0; i < 2; i++) {
			// The kill record is cleared each round, so wasKilled reflects only this back press;
			// the rounds cover the title and then the game screen.
			ShadowProcess.clearKilledProcesses();
			game.onBackPressed();
			assertEquals(STORE_SEARCH, shadowOf(game).getNextStartedActivity().getDataString());
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
			newGame();
		}
	}

	@Test
	public void withoutStoreAppGameOverRateAndBackGoOn() {
		start();
		// With checkActivities on, starting an intent nothing handles throws, as without a store
		// app; game over, Rate and back must still go on.
		shadowOf(game.getApplication()).checkActivities(true);
		GameScreen screen = newGame();
		screen.lives = 0;
		frames(32);
		assertEquals(game.getString(R.string.game_over),
				((SplashScreen) game.getCurrentScreen()).text);
		// AppRater catches the missing store activity, so Rate does not throw.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
				.performClick();
		frames(16);
		for (int i = 0; i < 2; i++) {
			ShadowProcess.clearKilledProcesses();
			game.onBackPressed();
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
			newGame();
		}
	}

	@Test
	public void pauseStopsTheLoopAndResumeGoesOnWithoutJump() {
		start();
		final StringBuilder calls = new StringBuilder();
		final float[] lastDelta = new float[1];
		// A recording screen logs r, u and p; setScreen resumes it.
		game.setScreen(new Screen(game) {
			public void update(float deltaTime) {
				calls.append('u');
				lastDelta[0] = deltaTime;
			}

			public void paint(float deltaTime) {
			}

			public void pause() {
				calls.append('p');
			}

			public void resume() {
				calls.append('r');
			}

			public void dispose() {
			}

			public void backButton() {
			}
		});
		frames(32);
		controller.pause();
		// 5 s while paused must add no update, so the log reads r, updates, p.
		frames(5000);
		assertTrue(calls.toString(), calls.toString().matches("ru+p"));
		controller.resume();
		// After resume one 16 ms frame runs with deltaTime 16, not the 5 s spent paused, because
		// resume resets lastTime.
		frames(16);
		assertTrue(calls.toString(), calls.toString().matches("ru+pru"));
		assertEquals(16, lastDelta[0], 0.01);
	}
}
