/*
 * Wraps whatever an operation ended with, value or error, in one final field.
 */
package outcomes;

/** The value or error an operation ended with. */
public final class Outcome {
	public final Object value;
	
	public Outcome(Object value) {
		this.value = value;
	}
}
