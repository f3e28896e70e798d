/*
 * Throws IllegalArgumentException or NullPointerException with the given message. Neither method
 * ever returns normally.
 */
package errors;

/** Throws for an invalid or a missing value. */
public final class ThrowHelper {
	public static void failInvalid(String message) {
		throw new IllegalArgumentException(message);
	}
	
	public static void failNull(String message) {
		throw new NullPointerException(message);
	}
}
