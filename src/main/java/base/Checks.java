/*
 * Argument guards. checkNotNull throws a bare NullPointerException on null. checkNotEmpty rejects
 * both null and an empty string with IllegalArgumentException.
 */
package base;

/** Checks that a value is given. */
public final class Checks {
	public static void checkNotNull(Object value) {
		if (value == null) {
			throw new NullPointerException();
		}
	}
	
	public static void checkNotEmpty(String value) {
		if (value == null || value.isEmpty()) {
			throw new IllegalArgumentException("Given String is empty or null");
		}
	}
}
