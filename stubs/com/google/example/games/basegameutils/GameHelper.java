// Stand-in for the Google Play Games sign-in helper (not served by any registry): it signs in
// nowhere and hands out one api client.
package com.google.example.games.basegameutils;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	final GoogleApiClient apiClient = new GoogleApiClient();

	public GoogleApiClient getApiClient() {
		return apiClient;
	}
}
