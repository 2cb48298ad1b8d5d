/*
 * Loads sound effects from the app's assets into one SoundPool of up to 20 streams, and returns
 * each as an AndroidSound that plays through that shared pool.
 */
package ca.quarezo.hymagamelibrary.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import ca.quarezo.hymagamelibrary.framework.Audio;
import ca.quarezo.hymagamelibrary.framework.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
	final AssetManager assets;
	final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(20).build();

	public AndroidAudio(Activity activity) {
		// The hardware volume keys adjust the music stream while this activity is in front.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
	}

	@Override
	public Sound createSound(String fileName) {
		try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
			// Loads at priority 1; the returned sound id is what AndroidSound plays, and a missing
			// or unreadable asset becomes an unchecked exception naming the file.
			return new AndroidSound(soundPool, soundPool.load(descriptor, 1));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}
}
