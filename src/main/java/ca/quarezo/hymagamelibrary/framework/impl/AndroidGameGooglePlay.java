/*
 * Builds one 640x400 ARGB bitmap as the frame buffer and shares it between the render view, which
 * shows it scaled, and the graphics, which draw on it; input maps touches to the same size. The
 * activity's lifecycle drives the current screen: resume starts the loop, pause stops it and
 * disposes the screen only when finishing. Subclasses supply the first screen, setScreen swaps
 * screens, and the Google Play helper is only created and handed out.
 */
package ca.quarezo.hymagamelibrary.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import ca.quarezo.hymagamelibrary.framework.Audio;
import ca.quarezo.hymagamelibrary.framework.Game;
import ca.quarezo.hymagamelibrary.framework.Graphics;
import ca.quarezo.hymagamelibrary.framework.Input;
import ca.quarezo.hymagamelibrary.framework.Screen;

import com.google.example.games.basegameutils.GameHelper;

/**
 * The game's activity: joins graphics, input, audio and the game loop to Android, and holds the
 * Google Play Games sign-in helper.
 */
public abstract class AndroidGameGooglePlay extends Activity implements Game {
	// Screens draw on a 640x400 landscape frame buffer, scaled to the view.
	public static final int FRAME_WIDTH = 640;
	public static final int FRAME_HEIGHT = 400;

	AndroidRenderView renderView;
	Graphics graphics;
	Input input;
	Audio audio;
	Screen screen;
	GameHelper gameHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT,
				Bitmap.Config.ARGB_8888);
		renderView = new AndroidRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		input = new AndroidInput(renderView, FRAME_WIDTH, FRAME_HEIGHT);
		audio = new AndroidAudio(this);
		gameHelper = new GameHelper();
		// The first screen is made after graphics, input and audio exist, so a screen built here
		// can already reach them through the getters.
		screen = getInitScreen();
		setContentView(renderView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The screen is resumed before the loop is posted, so the first frame runs on a resumed
		// screen.
		screen.resume();
		renderView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The loop stops first, so no frame runs on a paused screen.
		renderView.pause();
		screen.pause();
		// A plain pause keeps the screen for onResume; it is disposed only when the activity is
		// finishing.
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public void onBackPressed() {
		screen.backButton();
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		// The old screen is paused and disposed before the new one is resumed and made current. If
		// a screen calls this from update, that same frame's paint already goes to the new screen,
		// because the loop looks the screen up again.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}

	public GameHelper getGameHelper() {
		return gameHelper;
	}

	/**
	 * The screen the game opens on.
	 */
	public abstract Screen getInitScreen();
}
