/*
 * Dispatches a method call by name. Subclasses supply a map from method name to handler, the
 * call's first value is looked up in it, and a name with no handler is answered with
 * notImplemented.
 */
package channels;

import java.util.Map;

import messaging.MethodHandler;

import reply.MethodResult;

import support.Pair;

/** Passes each call to the handler under its method name. */
public abstract class HandlerRegistry implements MethodHandler {
	/**
	 * Called on every dispatch. Keys are matched against the method name by ordinary map lookup.
	 */
	public abstract Map getHandlers();
	
	@Override
	public void respond(Pair call, MethodResult result) {
		MethodHandler handler = (MethodHandler) getHandlers().get(call.first);
		if (handler == null) {
			result.notImplemented();
		} else {
			handler.respond(call, result);
		}
	}
}
