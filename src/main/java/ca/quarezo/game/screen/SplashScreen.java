/*
 * Shows a message over the gradient background with a sound toggle, and starts a new GameScreen on
 * a touch outside the toggle. Input is ignored until more than 10 time units have passed. After
 * that, finger lifts on the icon flip the sound setting, and the chosen setting is handed to the
 * game.
 */
package ca.quarezo.game.screen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;

import ca.quarezo.game.missilecommand.Assets;
import ca.quarezo.hymagamelibrary.framework.Game;
import ca.quarezo.hymagamelibrary.framework.Input;
import ca.quarezo.hymagamelibrary.framework.Screen;
import ca.quarezo.hymagamelibrary.framework.impl.ToggleIcon;

public class SplashScreen extends Screen {
	float totalTime = 0;
	String text;
	ToggleIcon soundIcon = null;
	Paint paint;

	public SplashScreen(Game game, String text, boolean soundOn) {
		super(game);
		paint = new Paint();
		Typeface myTypeface = Typeface.createFromAsset(
				((Activity) game).getAssets(), "fonts/SPACEBOY.TTF");
		paint.setTypeface(myTypeface);
		paint.setTextSize(43);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setDither(true);

		this.text = text;

		Assets.createBackground(this.game.getGraphics().getWidth(),
				this.game.getGraphics().getHeight());

		Assets.createSoundIcons(game.getGraphics());
		// Centres the toggle horizontally, 30 px below the middle of the screen, with its size set
		// 20 px larger than the icon in each direction.
		soundIcon = new ToggleIcon(this.game.getGraphics().getWidth() / 2
				- Assets.soundIcons[0].getWidth() / 2, this.game.getGraphics()
				.getHeight()
				/ 2
				+ 30, Assets.soundIcons[0].getWidth() + 20,
				Assets.soundIcons[0].getHeight() + 20, true, Assets.soundIcons,
				game.getGraphics());

		soundIcon.setOn(soundOn);
		this.game.getInput().getTouchEvents().clear();
	}

	@Override
	public void update(float deltaTime) {
		// totalTime stops increasing once past 10, so from then on this check stays true.
		if (totalTime > 10) {

			if (!game.getInput().isEnabled())
				game.getInput().enable();

			boolean startGame = false;
			for (Input.TouchEvent touch : game.getInput().getTouchEvents()) {

				// Any touch event outside the icon, not only a finger lift, starts the game.
				if (soundIcon.intersects(touch.x, touch.y)) {
					if (touch.type == Input.TouchEvent.TOUCH_UP) {
						soundIcon.toggle();

					}
				} else
					startGame = true;
			}
			if (startGame) {
				// Clears queued touches and disables input before the switch; GameScreen's
				// constructor enables input again.
				game.getInput().getTouchEvents().clear();
				game.getInput().disable();
				game.getGraphics().clearScreen(0);
				game.setScreen(new GameScreen(game, soundIcon.isOn()));
			}
		} else
			totalTime += deltaTime;
	}

	@Override
	public void paint(float deltaTime) {
		Rect bounds = new Rect();
		paint.getTextBounds("A", 0, 1, bounds);

		game.getGraphics().drawBitmap(Assets.background, 0, 0);
		// Text baseline sits at (height + letter height / 2) / 2; e.g. an 800 px screen and a 40
		// px letter height put it at 410.
		game.getGraphics().drawString(text,
				game.getGraphics().getWidth() / 2,
				(game.getGraphics().getHeight() + bounds.height() / 2) / 2,
				paint);
		soundIcon.draw();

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
		try {
			((Activity) game).startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:Hyma Games")));
		} catch (ActivityNotFoundException e) {
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
