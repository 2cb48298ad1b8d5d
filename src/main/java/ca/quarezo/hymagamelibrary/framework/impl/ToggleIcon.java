package ca.quarezo.hymagamelibrary.framework.impl;

import ca.quarezo.hymagamelibrary.framework.Graphics;
import ca.quarezo.hymagamelibrary.framework.Image;

/**
 * An on/off icon: icons[0] shows while on, icons[1] while off.
 */
public class ToggleIcon extends Sprite {
	final Image[] icons;
	boolean on = true;

	public ToggleIcon(float x, float y, int width, int height, boolean visible,
			Image[] icons, Graphics graphics) {
		super(x, y, width, height, visible, graphics);
		this.icons = icons;
	}

	public boolean isOn() {
		return on;
	}

	public void setOn(boolean on) {
		this.on = on;
	}

	public void toggle() {
		on = !on;
	}

	public void draw() {
		if (visible)
			graphics.drawImage(icons[on ? 0 : 1], (int) x, (int) y);
	}

	/**
	 * True when the touch at x, y falls on the icon.
	 */
	public boolean intersects(int x, int y) {
		return intersects(x, y, x, y);
	}
}
