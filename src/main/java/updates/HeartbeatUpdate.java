/*
 * An edit that adds one date string to the set stored under a preference key. It copies the stored
 * set, or starts an empty one, adds the date and stores the new set back.
 */
package updates;

import functions.UnaryFunction;

import heartbeat.HeartbeatStorage;

import java.util.HashSet;
import java.util.Set;

import preferences.EditablePreferences;
import preferences.PreferenceKey;

/** Adds a date to a user agent's set. */
public final class HeartbeatUpdate implements UnaryFunction {
	private final String date;
	private final PreferenceKey key;
	
	public HeartbeatUpdate(HeartbeatStorage storage, String date, String userAgent, PreferenceKey key) {
		this.date = date;
		this.key = key;
	}
	
	@Override
	public Object invoke(Object value) {
		EditablePreferences preferences = (EditablePreferences) value;
		Set stored = (Set) preferences.get(key);
		// A new set is built rather than changing the one read from SharedPreferences, since that
		// set must not be modified. Adding a date that is already present leaves the contents
		// unchanged.
		HashSet dates = stored == null ? new HashSet() : new HashSet(stored);
		dates.add(date);
		preferences.set(key, dates);
		return null;
	}
}
