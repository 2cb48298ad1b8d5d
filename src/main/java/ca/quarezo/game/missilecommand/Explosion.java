/*
 * Models a circular blast that grows, shrinks and then hides itself, driven by repeated update
 * calls with elapsed time. Its sound starts on the first update and stops when the radius falls
 * below zero, and intersects tests points against the current radius.
 */
package ca.quarezo.game.missilecommand;

import ca.quarezo.hymagamelibrary.framework.Graphics;
import ca.quarezo.hymagamelibrary.framework.Sound;

public class Explosion {
	float radius = 1;

	float maxRadius = 1;
	float x;
	float y;
	boolean visible;
	Graphics graphics;
	float explosionTime = 0;
	boolean explosionStarted = false;
	int color;
	Sound explosionSound;

	public Explosion(float x, float y, float maxRadius, boolean visible,
			int color, Graphics graphics, Sound explosionSound) {
		this.x = x;
		this.y = y;
		this.maxRadius = maxRadius;
		this.visible = visible;
		this.graphics = graphics;
		this.color = color;
		this.explosionSound = explosionSound;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void draw() {
		if (visible)
			graphics.drawCircle(x, y, radius, color);
	}

	public void update(float deltaTime) {
		float explosionDuration = 750;
		float minRadius = 0;
		if (!explosionStarted) {
			explosionStarted = true;
			if (explosionSound != null)
				explosionSound.play(0.75f);
		}
		explosionTime += deltaTime;

		// Grows linearly to maxRadius over 750 time units; e.g. maxRadius 40 at explosionTime 375
		// gives radius 20.
		if (explosionTime < explosionDuration) {
			radius = (explosionTime / explosionDuration) * (maxRadius);
		} else {
			// Past the duration, each update subtracts an amount that rises with the overtime, so
			// the shrinking speeds up.
			radius -= ((explosionTime - explosionDuration) / explosionDuration)
					* (maxRadius);
		}
		if (radius < minRadius) {
			visible = false;
			if (explosionSound != null)
				explosionSound.stop();
		}

	}

	public boolean intersects(float x, float y) {
		// Compares squared distance with squared radius, avoiding a square root; points exactly on
		// the edge count as inside.
		return ((x - this.x) * (x - this.x) + (y - this.y) * (y - this.y)) <= radius
				* radius;

	}
}
