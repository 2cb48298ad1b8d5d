/*
 * Holds a decoded Bitmap with the format it was requested in; AndroidGraphics draws the bitmap
 * field directly, and the size comes from the bitmap.
 */
package ca.quarezo.hymagamelibrary.framework.impl;

import android.graphics.Bitmap;

import ca.quarezo.hymagamelibrary.framework.Graphics.ImageFormat;
import ca.quarezo.hymagamelibrary.framework.Image;

public class AndroidImage implements Image {
	final Bitmap bitmap;
	final ImageFormat format;

	public AndroidImage(Bitmap bitmap, ImageFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}
}
