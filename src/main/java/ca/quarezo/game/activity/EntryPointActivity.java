/*
 * Adds no members of its own; all behaviour comes from the library's SplashScreenActivity.
 */
package ca.quarezo.game.activity;

import ca.quarezo.hymagamelibrary.activity.SplashScreenActivity;

public class EntryPointActivity extends SplashScreenActivity {

}
