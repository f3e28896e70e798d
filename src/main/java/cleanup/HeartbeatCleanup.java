/*
 * An edit that strips every Set value from an EditablePreferences copy, leaving Long values in
 * place. When run through EditBlock, this deletes all stored heartbeat dates and keeps the
 * timestamps.
 */
package cleanup;

import functions.UnaryFunction;

import heartbeat.HeartbeatStorage;

import java.util.Set;

import preferences.EditablePreferences;

/** Removes every stored set of dates. */
public final class HeartbeatCleanup implements UnaryFunction {
	public HeartbeatCleanup(HeartbeatStorage storage) {
	}
	
	@Override
	public Object invoke(Object value) {
		((EditablePreferences) value).values.values().removeIf(stored -> stored instanceof Set);
		return null;
	}
}
