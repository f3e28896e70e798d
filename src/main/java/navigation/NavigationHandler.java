/*
 * Answers every call with success and a null result, whatever the method or arguments.
 */
package navigation;

import messaging.MethodHandler;

import reply.MethodResult;

import support.Pair;

/** Acknowledges each navigation call. */
public final class NavigationHandler implements MethodHandler {
	public NavigationHandler(int kind) {
	}
	
	@Override
	public void respond(Pair call, MethodResult result) {
		result.success(null);
	}
}
