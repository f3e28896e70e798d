/*
 * Function that writes its fixed timestamp into the given preferences under
 * HeartbeatStorage.TIMESTAMP_KEY and returns null; an argument that is not EditablePreferences
 * throws ClassCastException.
 */
package heartbeat;

import functions.UnaryFunction;

import preferences.EditablePreferences;

public final class TimestampSetter implements UnaryFunction {
	public final long timestamp;
	
	public TimestampSetter(long timestamp) {
		this.timestamp = timestamp;
	}
	
	@Override
	public final Object invoke(Object preferences) {
		((EditablePreferences) preferences).set(HeartbeatStorage.TIMESTAMP_KEY, this.timestamp);
		return null;
	}
}
