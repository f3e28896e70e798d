/*
 * Answers a call, given as a Pair of method name and arguments, through a MethodResult.
 */
package messaging;

import reply.MethodResult;

import support.Pair;

/** Answers a method call: method name and arguments. */
public interface MethodHandler {
	void respond(Pair call, MethodResult result);
}
