package ca.quarezo.game.missilecommand;

import ca.quarezo.game.R;
import ca.quarezo.game.screen.SplashScreen;
import ca.quarezo.hymagamelibrary.framework.Screen;
import ca.quarezo.hymagamelibrary.framework.impl.AndroidGameGooglePlay;

/**
 * The game activity; it opens on the title screen with sound on.
 */
public class MissileCommand extends AndroidGameGooglePlay {

	@Override
	public Screen getInitScreen() {
		return new SplashScreen(this, getString(R.string.app_name), true);
	}
}
