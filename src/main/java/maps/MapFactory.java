/*
 * Builds a HashMap from an array of pairs in order, so when a key repeats, the later pair's value
 * wins.
 */
package maps;

import java.util.HashMap;

import tuples.KeyValuePair;

/** Builds maps from pairs. */
public final class MapFactory {
	public static HashMap mapOf(KeyValuePair[] pairs) {
		HashMap map = new HashMap();
		for (KeyValuePair pair : pairs) {
			map.put(pair.key, pair.value);
		}
		return map;
	}
}
