package ca.quarezo.game.missilecommand;

import ca.quarezo.hymagamelibrary.framework.Graphics;
import ca.quarezo.hymagamelibrary.framework.impl.Sprite;

/**
 * A missile flying from its start point with a velocity in pixels per second; it draws its trail
 * from the start point to where it is.
 */
public class Missile extends Sprite {
	float startX;
	float startY;
	float vX;
	float vY;
	int color;

	public Missile(float startX, float startY, float vX, float vY, int width,
			int height, boolean visible, int color, Graphics graphics) {
		super(startX, startY, width, height, visible, graphics);
		this.startX = startX;
		this.startY = startY;
		this.vX = vX;
		this.vY = vY;
		this.color = color;
	}

	public float getStartX() {
		return startX;
	}

	public void setStartX(float startX) {
		this.startX = startX;
	}

	public float getStartY() {
		return startY;
	}

	public void setStartY(float startY) {
		this.startY = startY;
	}

	public void setvX(float vX) {
		this.vX = vX;
	}

	public void setvY(float vY) {
		this.vY = vY;
	}

	/**
	 * Moves by the velocity over deltaTime milliseconds.
	 */
	public void update(float deltaTime) {
		x += vX * deltaTime / 1000;
		y += vY * deltaTime / 1000;
	}

	public void draw() {
		if (visible)
			graphics.drawLine(startX, startY, x, y, color);
	}
}
