// Stand-in for Google Play Games (not served by any registry): leaderboards kept on the api
// client, with no server behind them.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final class Leaderboards {
		/**
		 * Keeps the player's best score on the leaderboard.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			client.leaderboardScores.merge(leaderboardId, score, Math::max);
		}

		/**
		 * An intent that shows the leaderboard with the player's score on it.
		 */
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
					.putExtra("leaderboardId", leaderboardId)
					.putExtra("score", (long) client.leaderboardScores.getOrDefault(leaderboardId, 0L));
		}
	}
}
