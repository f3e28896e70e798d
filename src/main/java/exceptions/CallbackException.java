/*
 * A checked exception that carries only a message, for errors that a callback reports.
 */
package exceptions;

/** The error that a callback reports. */
public class CallbackException extends Exception {
	public CallbackException(String message) {
		super(message);
	}
}
