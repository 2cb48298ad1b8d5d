/*
 * Sprite that draws the shared city image at its position while visible; Assets.city must be
 * loaded before draw is called.
 */
package ca.quarezo.game.missilecommand;

import ca.quarezo.hymagamelibrary.framework.Graphics;
import ca.quarezo.hymagamelibrary.framework.impl.Sprite;

public class City extends Sprite {

	public City(float x, float y, int width, int height, boolean visible,
			Graphics graphics) {
		super(x, y, width, height, visible, graphics);
	}

	public void draw() {
		if (visible)
			graphics.drawImage(Assets.city, (int) x, (int) y);

	}

}
