/*
 * Applies a transform to a whole SharedPreferences store. It copies all values into an
 * EditablePreferences, lets the transform change the copy, then clears the store and writes every
 * entry back in one commit. Values are written back only as Longs or as string sets, so the
 * transform must leave nothing else in the copy.
 */
package editing;

import android.content.SharedPreferences;

import functions.UnaryFunction;

import java.util.Map;
import java.util.Set;

import preferences.EditablePreferences;

/** Edits a copy of a store's values and writes it back. */
public final class EditBlock {
	private final SharedPreferences store;
	private final UnaryFunction transform;
	
	public EditBlock(SharedPreferences store, UnaryFunction transform, Object continuation, int kind) {
		this.store = store;
		this.transform = transform;
	}
	
	public EditablePreferences run() {
		EditablePreferences preferences = new EditablePreferences(store.getAll());
		transform.invoke(preferences);
		// Clearing first means that entries the transform removed are gone after the commit rather
		// than left behind.
		SharedPreferences.Editor editor = store.edit().clear();
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) preferences.values).entrySet()) {
			if (entry.getValue() instanceof Long) {
				editor.putLong(entry.getKey(), (Long) entry.getValue());
			} else {
				editor.putStringSet(entry.getKey(), (Set) entry.getValue());
			}
		}
		// commit writes synchronously, so the store holds the new values once run returns.
		editor.commit();
		return preferences;
	}
}
