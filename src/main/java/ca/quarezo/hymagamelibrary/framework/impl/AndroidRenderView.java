package ca.quarezo.hymagamelibrary.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * The game loop: while running, each frame, FRAME_TIME ms apart on the main thread, updates and
 * paints the current screen with the milliseconds since the previous frame; the view shows the
 * frame buffer scaled to its size.
 */
public class AndroidRenderView extends View implements Runnable {
	public static final long FRAME_TIME = 16;

	final Handler handler = new Handler(Looper.getMainLooper());
	final AndroidGameGooglePlay game;
	final Bitmap frameBuffer;
	final Rect dstRect = new Rect();
	long lastTime;

	public AndroidRenderView(AndroidGameGooglePlay game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
	}

	/**
	 * Time starts anew here, so a pause does not show up as one long frame.
	 */
	public void resume() {
		lastTime = SystemClock.uptimeMillis();
		handler.postDelayed(this, FRAME_TIME);
	}

	public void pause() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		float deltaTime = now - lastTime;
		lastTime = now;
		game.getCurrentScreen().update(deltaTime);
		game.getCurrentScreen().paint(deltaTime);
		invalidate();
		handler.postDelayed(this, FRAME_TIME);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		dstRect.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(frameBuffer, null, dstRect, null);
	}
}
