package ca.quarezo.hymagamelibrary.framework;

/**
 * What a screen reaches of the running game: its graphics, input and audio, and the switch to
 * another screen.
 */
public interface Game {
	public Graphics getGraphics();

	public Input getInput();

	public Audio getAudio();

	public void setScreen(Screen screen);
}
