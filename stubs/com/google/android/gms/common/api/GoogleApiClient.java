// Stand-in for Google Play services' api client (not served by any registry): it holds the scores
// that the Games stand-in's leaderboards keep for this player.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {
	public final Map<String, Long> leaderboardScores = new HashMap<String, Long>();
}
