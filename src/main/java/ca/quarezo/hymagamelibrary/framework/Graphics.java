/*
 * Declares what screens draw with on the frame buffer, plus image loading and the buffer's size;
 * AndroidGraphics implements it on an Android Canvas.
 */
package ca.quarezo.hymagamelibrary.framework;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * Draws on the game's frame buffer, in its pixels.
 */
public interface Graphics {
	public static enum ImageFormat {
		ARGB8888
	}

	public Image newImage(String fileName, ImageFormat format);

	public void clearScreen(int color);

	/**
	 * Draws from x, y to x2, y2; Missile uses it for its trail.
	 */
	public void drawLine(float x, float y, float x2, float y2, int color);

	public void drawRect(float x, float y, float width, float height, int color);

	public void drawCircle(float x, float y, float radius, int color);

	public void drawImage(Image image, int x, int y);

	public void drawBitmap(Bitmap bitmap, int x, int y);

	/**
	 * The caller's Paint sets font, size and colour; y is the text baseline, as with
	 * Canvas.drawText.
	 */
	public void drawString(String text, int x, int y, Paint paint);

	public int getWidth();

	public int getHeight();
}
