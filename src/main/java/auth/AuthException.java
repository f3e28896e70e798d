/*
 * A checked exception that carries an error code in a field alongside its message.
 */
package auth;

/** A sign-in failure with its error code. */
public class AuthException extends Exception {
	public final String errorCode;
	
	public AuthException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}
}
