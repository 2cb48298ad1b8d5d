/*
 * Runs one play session: each update turns touches into a single player shot, moves enemy missiles
 * and explosions, resolves hits on missiles and cities, and then advances the level or ends the
 * game. Level N starts with N enemy missiles and finishes once 2N of them have been destroyed,
 * with destroyed missiles respawned from the top until enough are in flight. Shared state is the
 * missile, explosion and city lists, the lone player missile, and counters for score, lives and
 * timing. paint reads that same state to draw each frame.
 */
package ca.quarezo.game.screen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Vibrator;

import ca.quarezo.game.R;
import ca.quarezo.game.missilecommand.Assets;
import ca.quarezo.game.missilecommand.City;
import ca.quarezo.game.missilecommand.Explosion;
import ca.quarezo.game.missilecommand.Missile;
import ca.quarezo.game.missilecommand.MissileCommand;
import ca.quarezo.hymagamelibrary.framework.Game;
import ca.quarezo.hymagamelibrary.framework.Graphics;
import ca.quarezo.hymagamelibrary.framework.Input;
import ca.quarezo.hymagamelibrary.framework.Screen;
import ca.quarezo.hymagamelibrary.framework.impl.AndroidGameGooglePlay;
import ca.quarezo.hymagamelibrary.util.AppRater;

import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameScreen extends Screen {
	/**
	 * Stops the level bonus from being added more than once while the level-complete pause lasts.
	 */
	boolean scoreUpdated = false;
	/**
	 * Counts enemy missiles destroyed in the current level; reaching level * 2 completes it.
	 */
	int numShot = 0;
	float totalTime = 0;
	int deathDelay = 0;
	int level = 1;
	int targetX = -1;
	int targetY = -1;
	Vibrator vib = null;

	int score = 0;
	/**
	 * Time spent in the level-complete pause; paint shows the overlay while it is above zero.
	 */
	int newLevelTime = 0;
	int gameOverTime = 0;

	/**
	 * Player shots fired this level, used for the accuracy bonus.
	 */
	int shotsFired = 0;

	Paint np = new Paint();

	/**
	 * Field initializers run after super(game) returns, which is why this.game can be used here.
	 */
	Typeface tf = Typeface.createFromAsset(((Activity) this.game).getAssets(),
			"fonts/SPACEBOY.TTF");

	List<Missile> missiles = new ArrayList<Missile>();
	List<Explosion> explosions = new ArrayList<Explosion>();
	/**
	 * The only player missile, reused for every shot.
	 */
	Missile pMissile = null;
	float timer = 1000;
	int worldHeight;
	int worldWidth;
	public static final int NUM_LIVES = 4;
	/**
	 * Only a destroyed city costs a life, so with four cities and four lives the game ends when
	 * the last city falls.
	 */
	int lives = NUM_LIVES;
	List<City> cities = new ArrayList<City>();
	boolean soundOn = false;

	public GameScreen(Game game, boolean soundOn) {
		super(game);
		np.setTextSize(43);
		np.setTextAlign(Paint.Align.CENTER);
		np.setColor(Color.WHITE);
		np.setAntiAlias(true);
		np.setDither(true);

		np.setTypeface(tf);

		vib = (Vibrator) ((Context) game).getSystemService(Context.VIBRATOR_SERVICE);
		worldHeight = game.getGraphics().getHeight();
		worldWidth = game.getGraphics().getWidth();

		// Cities are built after the city image is loaded, because they take their size and
		// placement from it.
		setupLevel(level);
		pMissile = new Missile(0, 0, 0, 0, 0, 0, false, Color.BLUE,
				game.getGraphics());
		Assets.city = game.getGraphics().newImage("citysmall.png",
				Graphics.ImageFormat.ARGB8888);
		setupCities();

		this.soundOn = soundOn;
		// With sound off, the explosion sound is cleared so explosions skip play and stop; the
		// swoop sound is guarded by soundOn at each use instead.
		if (this.soundOn) {
			Assets.createSwoopSound(game.getAudio());
			Assets.createExplosionSound(game.getAudio());
		} else
			Assets.explosionSound = null;
		// SplashScreen disables input just before building this screen, so it is switched back on
		// here.
		if (!game.getInput().isEnabled())
			game.getInput().enable();
	}

	/**
	 * Also drops queued touches, so a tap left over from the previous level cannot fire a shot at
	 * once.
	 */
	private void setupLevel(int level) {
		shotsFired = 0;
		game.getInput().getTouchEvents().clear();
		numShot = 0;
		this.level = level;
		scoreUpdated = false;
		createMissiles(level);
	}

	/**
	 * Bottom-aligns four cities, two from each edge with a 10 px gap; e.g. image width 100 on an
	 * 800 px screen gives x = 0, 110, 590 and 700.
	 */
	public void setupCities() {
		cities.add(new City(0, worldHeight - Assets.city.getHeight(),
				Assets.city.getWidth(), Assets.city.getHeight(), true, game
						.getGraphics()));
		cities.add(new City(Assets.city.getWidth() * 1 + 10, worldHeight
				- Assets.city.getHeight(), Assets.city.getWidth(),
				Assets.city.getHeight(), true, game.getGraphics()));
		cities.add(new City(worldWidth - Assets.city.getWidth(), worldHeight
				- Assets.city.getHeight(), Assets.city.getWidth(),
				Assets.city.getHeight(), true, game.getGraphics()));
		cities.add(new City(worldWidth - Assets.city.getWidth() * 2 - 10,
				worldHeight - Assets.city.getHeight(), Assets.city.getWidth(),
				Assets.city.getHeight(), true, game.getGraphics()));
	}

	/**
	 * Spawns one missile per level at the top, aimed at a random point on the bottom edge, with a
	 * speed drawn from 10 to level * 10; at level 1 that speed is always 10.
	 */
	private void createMissiles(int level) {

		missiles.clear();
		for (int i = 0; i < level; i++) {
			float startX = randInt(20, worldWidth - 20);
			float startY = 0;
			float endX = randInt(20, worldWidth - 20);
			float endY = worldHeight;

			float dx = endX - startX;
			float dy = endY - startY;
			float length = (float) Math.sqrt((dx * dx) + (dy * dy));

			float v = randInt(10, level * 10);
			float vx = (dx / length) * v;
			float vy = (dy / length) * v;
			missiles.add(new Missile(startX, startY, vx, vy, 1, 1, true,
					Color.RED, game.getGraphics()));
		}

	}

	/**
	 * Same launch rules as createMissiles, applied to an existing missile so it can fly again.
	 */
	private void resetMissile(Missile missile) {
		float startX = randInt(20, worldWidth - 20);
		float startY = 0;
		float endX = randInt(20, worldWidth - 20);
		float endY = worldHeight;

		float dx = endX - startX;
		float dy = endY - startY;
		float length = (float) Math.sqrt((dx * dx) + (dy * dy));

		float v = randInt(10, level * 10);
		float vx = (dx / length) * v;
		float vy = (dy / length) * v;
		missile.setStartX(startX);
		missile.setStartY(0);
		missile.setX(startX);
		missile.setY(startY);
		missile.setvX(vx);
		missile.setvY(vy);
		missile.setVisible(true);
	}

	/**
	 * max must not be less than min, or nextInt receives a non-positive bound and throws.
	 */
	public static int randInt(int min, int max) {

		// NOTE: Usually this should be a field rather than a method
		// variable so that it is not re-seeded every call.
		Random rand = new Random();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		return rand.nextInt((max - min) + 1) + min;
	}

	@Override
	public void update(float deltaTime) {
		totalTime += deltaTime;
		// Touches in the first 500 time units of this screen are discarded instead of firing.
		if (totalTime > 500) {
			for (Input.TouchEvent touch : game.getInput().getTouchEvents()) {

				// Only finger lifts fire, and only while no shot is in flight, so the player has
				// one missile at a time.
				if (touch.type == Input.TouchEvent.TOUCH_UP
						&& !pMissile.isVisible()) {
					if (soundOn) {
						Assets.swoopSound.play(1f);
					}
					pMissile.setVisible(true);

					pMissile.setStartX(worldWidth / 2);
					pMissile.setStartY(worldHeight - 40);
					pMissile.setX(pMissile.getStartX());
					pMissile.setY(pMissile.getStartY());

					targetX = touch.x;
					targetY = touch.y;

					float dx = targetX - pMissile.getX();
					float dy = targetY - pMissile.getY();

					// Normalises the vector to the tap and scales it to magnitude 400; e.g. a tap
					// 300 px left of and 400 px above the launcher gives vx = -240, vy = -320.
					float length = (float) Math.sqrt((dx * dx) + (dy * dy));
					float vx = (dx / length) * 400;
					float vy = (dy / length) * 400;
					pMissile.setvX(vx);
					pMissile.setvY(vy);
					shotsFired++;

				}
			}
		} else
			game.getInput().getTouchEvents().clear();
		if (pMissile.isVisible()) {

			// The shot detonates once it reaches a 10 px square around the tap, leaving a yellow
			// blast of radius 40.
			if (pMissile.intersects(targetX - 5, targetY - 5,
					targetX + 5, targetY + 5)) {
				pMissile.setVisible(false);
				if (soundOn) {
					Assets.swoopSound.stop();
				}
				explosions.add(new Explosion(targetX, targetY, 40, true,
						Color.YELLOW, game.getGraphics(), Assets.explosionSound));
			} else
				pMissile.update(deltaTime);
		}
		// Removals are collected here and applied after the loops, so no list is changed while it
		// is being iterated.
		List<Explosion> toRemoveExplosions = new ArrayList<Explosion>();
		List<Missile> toRemoveMissiles = new ArrayList<Missile>();

		for (Explosion explosion : explosions) {
			explosion.update(deltaTime);
			if (!explosion.isVisible())
				toRemoveExplosions.add(explosion);
			else {
				for (Missile missile : missiles) {
					// A missile inside two explosions is queued and counted once.
					if (!toRemoveMissiles.contains(missile)
							&& explosion.intersects(missile.getX(), missile.getY())) {
						missile.setVisible(false);
						if (soundOn) {
							Assets.swoopSound.stop();
						}
						toRemoveMissiles.add(missile);
					}
				}
			}
		}

		for (Explosion explosion : toRemoveExplosions) {
			explosions.remove(explosion);
		}

		for (Missile missile : toRemoveMissiles) {
			// Destroyed missiles respawn only while kills so far plus missiles in flight stay
			// below level * 2; e.g. at level 2, kills 1 and 2 respawn and kills 3 and 4 are
			// removed, leaving none when numShot reaches 4.
			if (numShot + missiles.size() < level * 2)
				resetMissile(missile);
			else
				missiles.remove(missile);
			numShot++;
		}

		for (Missile missile : missiles) {
			missile.update(deltaTime);
			for (City city : cities) {
				// The visibility check makes each city cost a life only once; the missile itself
				// keeps flying.
				if (city.isVisible() && missile.intersects(city)) {
					lives--;
					city.setVisible(false);
					explosions.add(new Explosion(missile.getX(), missile.getY(),
							150, true, Color.RED, game.getGraphics(),
							Assets.explosionSound));
					
				}
			}
			// Missiles leaving the bottom or sides are relaunched from the top without counting as
			// kills.
			if (missile.getY() > worldHeight || missile.getX() > worldWidth
					|| missile.getX() < 0) {
				resetMissile(missile);
			}
		}
		if (lives <= 0) {
			 // Leaderboard failures are swallowed, so the game-over path still reaches the screen
			 // switch.
			 try {

				Games.Leaderboards.submitScore(((AndroidGameGooglePlay)game).getGameHelper().getApiClient(), ((MissileCommand) game).getString(R.string.leaderboard_missilecommand_high_scores),score);
				((MissileCommand) game).startActivityForResult(
						Games.Leaderboards.getLeaderboardIntent(((MissileCommand) game).getGameHelper().getApiClient(), ((MissileCommand) game).getString(R.string.leaderboard_missilecommand_high_scores)), 1);

			 } catch (Exception e) {
			 }
			
			final Activity activity = (Activity) game;
			
			 // Without a store app the search is skipped so the rest of game over still runs.
			 try {
				 activity.startActivity(new Intent(Intent.ACTION_VIEW,
				 Uri.parse("market://search?q=pub:Hyma Games")));
			 } catch (ActivityNotFoundException e) {
			 }
			 		
			// The rating dialog is shown on the UI thread, and any exception there is ignored.
			activity.runOnUiThread(new Runnable() {
	             @Override
	             public void run() {
	                     try
	                     {
	                       
	                        SharedPreferences prefs = activity.getSharedPreferences(
	                               "apprater", 0);

	                        AppRater.showRateDialog(activity, prefs, true, 
	                        		activity.getResources().getString(R.string.app_name), "ca.quarezo.game");
	                      
	                     }
	                     catch(Exception e){}
	                    
	             }
	         });
			 
					
			// Switches to SplashScreen with the game-over text, passing on the current sound
			// setting.
			game.setScreen(new SplashScreen(game, ((Activity) game)
					.getString(R.string.game_over),this.soundOn));
		} else {

			// All kills for this level are done: the pause timer runs and the score is updated
			// once.
			if (numShot >= level * 2) {
				newLevelTime += deltaTime;
				if (!scoreUpdated) {
					// Base reward is level * 1000, plus 1000 for each shot fewer than level * 2;
					// e.g. level 3 cleared with 5 shots adds 3000 + 1000.
					score += level * 1000;
					if (shotsFired - (level * 2) < 0)
						score += (shotsFired - (level * 2)) * -1000;
					scoreUpdated = true;
				}
			}
			// When the pause passes 1000 time units, the next level starts and the overlay
			// disappears.
			if (newLevelTime > 1000) {
				newLevelTime = 0;
				setupLevel(++level);
			}
		}
		// A shot leaving the screen is hidden so that a new one can be fired.
		if (pMissile.getX() < 0 || pMissile.getY() < 0
				|| pMissile.getX() > worldWidth || pMissile.getY() > worldHeight) {
			pMissile.setVisible(false);
			if (soundOn) {
				Assets.swoopSound.stop();
			}
		}
	}

	@Override
	public void paint(float deltaTime) {
		game.getGraphics().drawBitmap(Assets.background, 0, 0);
		if (newLevelTime > 0) {
			Rect bounds = new Rect();
			// Measures a capital letter at both text sizes to space the two lines, then restores
			// size 43 for the heading.
			np.getTextBounds("A", 0, 1, bounds);
			Rect bounds2 = new Rect();
			np.setTextSize(30);
			np.getTextBounds("A", 0, 1, bounds2);
			np.setTextSize(43);
			game.getGraphics().drawBitmap(Assets.background, 0, 0);
			// The first line's y comes from both line heights and a 20 px gap; x is the centre.
			int posY = (worldHeight - (bounds.height() + bounds2.height() + 20) / 2) / 2;
			game.getGraphics().drawString(
					((Activity) game).getString(R.string.level_complete), worldWidth / 2,
					posY, np);

			np.setTextSize(30);

			game.getGraphics().drawString(
					((Activity) game).getString(R.string.score) + " " + score,
					worldWidth / 2, posY + bounds.height() + 20, np);
			np.setTextSize(43);

		}
		for (City city : cities) {
			city.draw();
		}
		// Launcher block centred on the point the player missile starts from.
		game.getGraphics().drawRect(worldWidth / 2 - 10, worldHeight - 40, 20f,
				45f, Color.parseColor("#8ED6FF"));
		for (Missile missile : missiles) {
			missile.draw();
		}
		for (Explosion explosion : explosions) {
			explosion.draw();
		}
		pMissile.draw();

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void backButton() {
		// Opens a store search when a store app exists, then ends the whole process.
		try {
			((Activity) game).startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:Hyma Games")));
		} catch (ActivityNotFoundException e) {
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
