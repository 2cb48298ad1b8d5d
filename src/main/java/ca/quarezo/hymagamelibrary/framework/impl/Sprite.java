package ca.quarezo.hymagamelibrary.framework.impl;

import ca.quarezo.hymagamelibrary.framework.Graphics;

/**
 * Something on screen with a position, a size and a visibility, drawn on the given graphics.
 */
public class Sprite {
	protected float x, y;
	protected int width, height;
	protected boolean visible;
	protected Graphics graphics;

	public Sprite(float x, float y, int width, int height, boolean visible,
			Graphics graphics) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.visible = visible;
		this.graphics = graphics;
	}

	/**
	 * True when the rectangle from left, top to right, bottom touches this sprite, edges
	 * included, so that a sprite of size 0 is caught too.
	 */
	public boolean intersects(float left, float top, float right, float bottom) {
		return x <= right && left <= x + width && y <= bottom && top <= y + height;
	}

	public boolean intersects(Sprite other) {
		return intersects(other.x, other.y, other.x + other.width, other.y + other.height);
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
