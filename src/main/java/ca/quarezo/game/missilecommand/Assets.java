/*
 * Holds shared game drawables and sounds in static fields so every screen draws from the same
 * instances. The bitmap create methods build gradients in code and do nothing when their field is
 * already set, so only the first call's sizes take effect. Sounds and icons are instead loaded by
 * file name through the library's Audio and Graphics on every call. Screens call these methods
 * from their constructors before painting, and GameScreen assigns city itself.
 */
package ca.quarezo.game.missilecommand;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import ca.quarezo.hymagamelibrary.framework.Audio;
import ca.quarezo.hymagamelibrary.framework.Graphics;
import ca.quarezo.hymagamelibrary.framework.Image;
import ca.quarezo.hymagamelibrary.framework.Sound;
import ca.quarezo.hymagamelibrary.framework.impl.AndroidImage;

public class Assets {
	public static Bitmap background = null;
	public static Bitmap ball = null;
	public static Image blocks = null;

	public static Image logo = null;
	/**
	 * Index 0 is the explosion file and index 1 the swoop file; the two sound create methods below
	 * depend on that order.
	 */
	public static String[] soundNames = { "EXPLODE1.wav", "SWOOPUP.wav" };
	public static Image city = null;

	public static Sound swoopSound = null;
	public static Sound explosionSound = null;

	/**
	 * Holds the on and off icons in the same order as the file names in soundIconNames.
	 */
	public static Image[] soundIcons = new Image[2];

	public static String[] soundIconNames = { "sound_icon.png", "sound_off_icon.png" };

	public static void createSwoopSound(Audio audio) {
		swoopSound = audio.createSound(soundNames[1]);
	}

	public static void createExplosionSound(Audio audio) {
		explosionSound = audio.createSound(soundNames[0]);
	}

	public static void createSoundIcons(Graphics graphics) {
		soundIcons[0] = graphics.newImage(soundIconNames[0],
				Graphics.ImageFormat.ARGB8888);
		soundIcons[1] = graphics.newImage(soundIconNames[1],
				Graphics.ImageFormat.ARGB8888);
	}

	/**
	 * Draws a circle of radius ballSize / 2 whose radial gradient runs from white at the centre to
	 * black at the rim; e.g. ballSize 20 gives a circle of radius 10 centred at (10, 10).
	 */
	public static void createBall(int ballSize) {
		if (ball == null) {

			Bitmap bitmap = Bitmap.createBitmap(ballSize, ballSize,
					Bitmap.Config.ARGB_8888);
			Paint t = new Paint();
			t.setColor(Color.TRANSPARENT);
			Canvas c = new Canvas(bitmap);
			c.drawRect(0, 0, ballSize, ballSize, t);

			RadialGradient gradient = new RadialGradient(ballSize / 2,
					ballSize / 2, ballSize / 2, Color.WHITE, Color.BLACK,
					Shader.TileMode.CLAMP);

			Paint p = new Paint();
			p.setDither(true);
			p.setAntiAlias(true);
			p.setShader(gradient);
			c.drawCircle(ballSize / 2, ballSize / 2, ballSize / 2, p);
			ball = bitmap;
		}
	}

	public static void createBlocks(int width, int height, int blockSize) {

		if (blocks == null) {
			int colors[] = { Color.parseColor("#596a72"),
					Color.parseColor("#cedce7"), Color.parseColor("#596a72") };
			float pos[] = { 0f, 0.5f, 1f };

			// Horizontal gradient with the outer colour at both edges and the second colour at
			// mid-width, clamped beyond the ends.
			LinearGradient gradient = new LinearGradient(0, 0, width, 0, colors,
					pos, Shader.TileMode.CLAMP);

			Paint p = new Paint();
			p.setDither(true);
			p.setAntiAlias(true);
			p.setShader(gradient);
			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bitmap);
			c.drawRect(0, 0, width, height, p);
			blocks = new AndroidImage(bitmap, Graphics.ImageFormat.ARGB8888);
		}
	}

	public static void createBackground(int width, int height) {
		if (background == null) {
			int colors[] = { Color.parseColor("#004CB3"),
					Color.parseColor("#8ED6FF") };
			float pos[] = { 0f, 1f };

			// Vertical gradient from the first colour at the top to the second at the bottom, so
			// only the height affects the colours.
			LinearGradient gradient = new LinearGradient(0, 0, 0, height,
					colors, pos, Shader.TileMode.CLAMP);

			Paint p = new Paint();
			p.setDither(true);
			p.setAntiAlias(true);
			p.setShader(gradient);

			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bitmap);
			c.drawRect(0, 0, width, height, p);
			background = bitmap;
		}
	}

}
