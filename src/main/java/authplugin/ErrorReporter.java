/*
 * Wraps an error in an Outcome and passes it to a listener, so errors travel through the same call
 * as values.
 */
package authplugin;

import outcomes.Outcome;

import results.ResultListener;

/** Hands an error to a listener as its outcome. */
public final class ErrorReporter {
	public static void reportError(ResultListener listener, Object error) {
		listener.invoke(new Outcome(error));
	}
}
