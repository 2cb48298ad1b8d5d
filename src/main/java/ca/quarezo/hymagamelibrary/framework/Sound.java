package ca.quarezo.hymagamelibrary.framework;

public interface Sound {
	public void play(float volume);

	/**
	 * Stops what this sound played.
	 */
	public void stop();
}
