package ca.quarezo.hymagamelibrary.framework;

import java.util.List;

public interface Input {
	/**
	 * A touch in frame-buffer pixels.
	 */
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		public int x, y;
	}

	/**
	 * The touches received since the previous call; clearing the list drops them.
	 */
	public List<TouchEvent> getTouchEvents();

	public boolean isEnabled();

	public void enable();

	/**
	 * Touches received while input is disabled are dropped.
	 */
	public void disable();
}
