/*
 * Plays one loaded sound through the shared SoundPool once, at normal rate with equal left and
 * right volume; only the latest play's stream is kept for stop.
 */
package ca.quarezo.hymagamelibrary.framework.impl;

import android.media.SoundPool;

import ca.quarezo.hymagamelibrary.framework.Sound;

public class AndroidSound implements Sound {
	final SoundPool soundPool;
	final int soundId;
	int streamId;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	@Override
	public void play(float volume) {
		streamId = soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	@Override
	public void stop() {
		soundPool.stop(streamId);
	}
}
