/*
 * Answers a decoded call by passing its answer to a ResultCallback.
 */
package messaging;

import calls.MethodInvocation;

import results.ResultCallback;

/** Answers a message channel's call. */
public interface CallHandler {
	void respond(MethodInvocation message, ResultCallback reply);
}
