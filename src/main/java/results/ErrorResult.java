/*
 * An immutable pair of an error code and its message, both kept in public fields.
 */
package results;

/** An error with its code and message. */
public final class ErrorResult {
	public final String code;
	public final String message;
	
	public ErrorResult(String code, String message) {
		this.code = code;
		this.message = message;
	}
}
