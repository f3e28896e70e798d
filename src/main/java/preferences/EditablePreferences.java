/*
 * A mutable HashMap copy of a store's values, read and written by PreferenceKey name. Changes stay
 * in the copy until EditBlock writes them back.
 */
package preferences;

import java.util.HashMap;
import java.util.Map;

/** A mutable copy of a store's values. */
public final class EditablePreferences {
	public final HashMap values;
	
	public EditablePreferences(Map values) {
		this.values = new HashMap(values);
	}
	
	public Object get(PreferenceKey key) {
		return values.get(key.name);
	}
	
	public void set(PreferenceKey key, Object value) {
		values.put(key.name, value);
	}
}
