/*
 * Wraps a private SharedPreferences file named after a key. Set-valued entries hold heartbeat date
 * strings, and Long entries hold timestamps. getHeartbeats reads every set back as a sorted list,
 * and writes go through EditBlock edits such as HeartbeatUpdate.
 */
package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import preferences.PreferenceKey;

/** Keeps the set of heartbeat dates of each user agent. */
public final class HeartbeatStorage {
	static final PreferenceKey TIMESTAMP_KEY = new PreferenceKey("last-used-date");
	public final SharedPreferences store;
	
	public HeartbeatStorage(Context context, String key) {
		// With key app the file is heartbeats.app, so each key gets a store of its own.
		this.store = context.getSharedPreferences("heartbeats." + key, Context.MODE_PRIVATE);
	}
	
	static String formatDate(long millis) {
		// Dates are taken in UTC in ISO form, so 0 ms gives 1970-01-01 and the day changes at UTC
		// midnight whatever the device's time zone.
		return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).toLocalDate().toString();
	}
	
	ArrayList getHeartbeats() {
		ArrayList results = new ArrayList();
		for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
			// Only Set values count as heartbeats. Long entries such as the last-used date are
			// skipped.
			if (entry.getValue() instanceof Set) {
				ArrayList dates = new ArrayList((Set) entry.getValue());
				// ISO dates sort as strings in date order, so each list runs oldest first.
				Collections.sort(dates);
				results.add(new HeartbeatResult(entry.getKey(), dates));
			}
		}
		return results;
	}
}
