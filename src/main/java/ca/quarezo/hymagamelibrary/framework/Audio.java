package ca.quarezo.hymagamelibrary.framework;

public interface Audio {
	/**
	 * Loads a sound from the assets by file name.
	 */
	public Sound createSound(String fileName);
}
