/*
 * A loaded picture that reports its size in pixels; AndroidImage wraps a Bitmap.
 */
package ca.quarezo.hymagamelibrary.framework;

public interface Image {
	public int getWidth();

	public int getHeight();
}
