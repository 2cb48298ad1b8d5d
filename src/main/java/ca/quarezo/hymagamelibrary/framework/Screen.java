package ca.quarezo.hymagamelibrary.framework;

/**
 * One screen of a game. The game loop calls update and then paint each frame with the time since
 * the last frame in milliseconds.
 */
public abstract class Screen {
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void paint(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

	public abstract void backButton();
}
