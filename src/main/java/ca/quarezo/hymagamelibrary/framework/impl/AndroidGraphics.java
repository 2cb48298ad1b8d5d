/*
 * Wraps a Canvas on the frame bitmap: each shape call sets the shared Paint's colour and draws
 * straight into the buffer, images are decoded from assets as ARGB_8888, and width and height are
 * the buffer's.
 */
package ca.quarezo.hymagamelibrary.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import ca.quarezo.hymagamelibrary.framework.Graphics;
import ca.quarezo.hymagamelibrary.framework.Image;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws on the frame buffer that AndroidRenderView scales to the screen.
 */
public class AndroidGraphics implements Graphics {
	final AssetManager assets;
	final Bitmap frameBuffer;
	final Canvas canvas;
	/**
	 * One Paint serves all shape draws; each sets its colour first, and its default fill style
	 * makes rectangles and circles solid.
	 */
	final Paint paint = new Paint();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
	}

	@Override
	public Image newImage(String fileName, ImageFormat format) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// ImageFormat has only ARGB8888, so decoding in that config matches any format passed; the
		// format is just kept on the AndroidImage.
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		try (InputStream in = assets.open(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			// decodeStream returns null rather than throwing on data it cannot read, so that case
			// also becomes an exception.
			if (bitmap == null)
				throw new RuntimeException("Couldn't decode image '" + fileName + "'");
			return new AndroidImage(bitmap, format);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load image '" + fileName + "'", e);
		}
	}

	@Override
	public void clearScreen(int color) {
		// ORing in 0xff000000 forces full alpha, so 0x004CB3 clears to opaque 0xff004CB3 instead
		// of transparent.
		canvas.drawColor(0xff000000 | color);
	}

	@Override
	public void drawLine(float x, float y, float x2, float y2, int color) {
		// Unlike clearScreen, shape colours are used as given and need their alpha byte;
		// 0x00FF0000 draws nothing visible.
		paint.setColor(color);
		canvas.drawLine(x, y, x2, y2, paint);
	}

	@Override
	public void drawRect(float x, float y, float width, float height, int color) {
		paint.setColor(color);
		// Canvas takes right and bottom edges: a 30x10 rect at 5, 5 covers 5 to 35 across and 5 to
		// 15 down.
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	@Override
	public void drawCircle(float x, float y, float radius, int color) {
		paint.setColor(color);
		canvas.drawCircle(x, y, radius, paint);
	}

	@Override
	public void drawImage(Image image, int x, int y) {
		// Only AndroidImage works here; the cast fails on any other Image.
		canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
	}

	@Override
	public void drawBitmap(Bitmap bitmap, int x, int y) {
		canvas.drawBitmap(bitmap, x, y, null);
	}

	@Override
	public void drawString(String text, int x, int y, Paint paint) {
		// Draws with the caller's paint, leaving the shared one untouched.
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public int getWidth() {
		return frameBuffer.getWidth();
	}

	@Override
	public int getHeight() {
		return frameBuffer.getHeight();
	}
}
