/*
 * Listens to the view's touches, scales each from view pixels to frame pixels and queues it;
 * getTouchEvents hands the queue over once per call. While disabled, touches are consumed but not
 * queued.
 */
package ca.quarezo.hymagamelibrary.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import ca.quarezo.hymagamelibrary.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the view's touches into TouchEvents in frame-buffer pixels.
 */
public class AndroidInput implements Input, View.OnTouchListener {
	final int frameWidth;
	final int frameHeight;
	/**
	 * The returned list is reused and refilled on each call; received gathers touches until then.
	 */
	final List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	final List<TouchEvent> received = new ArrayList<TouchEvent>();
	boolean enabled = true;

	public AndroidInput(View view, int frameWidth, int frameHeight) {
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (enabled) {
			TouchEvent touch = new TouchEvent();
			int action = event.getActionMasked();
			// Only down and up are told apart; move, cancel and other actions all become
			// TOUCH_DRAGGED.
			touch.type = action == MotionEvent.ACTION_DOWN ? TouchEvent.TOUCH_DOWN
					: action == MotionEvent.ACTION_UP ? TouchEvent.TOUCH_UP
							: TouchEvent.TOUCH_DRAGGED;
			// On a 1280x800 view, a touch at 640, 200 becomes 320, 100; the product is truncated
			// toward zero.
			touch.x = (int) (event.getX() * frameWidth / view.getWidth());
			touch.y = (int) (event.getY() * frameHeight / view.getHeight());
			received.add(touch);
		}
		// Returning true claims every touch, even when dropped, so the view keeps receiving the
		// gesture.
		return true;
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		touchEvents.clear();
		touchEvents.addAll(received);
		received.clear();
		return touchEvents;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void enable() {
		enabled = true;
	}

	@Override
	public void disable() {
		enabled = false;
	}
}
