/*
 * Holds two values, and also serves as the keyboard channel's handler, with a CallbackHandler in
 * first. Calls use this same class, with the method name in first and the arguments in second.
 * Only getKeyboardState is answered: with that handler's data map, or with a new empty map when
 * none is set.
 */
package support;

import app.versions.CallbackHandler;

import java.util.HashMap;

import messaging.MethodHandler;

import reply.MethodResult;

/** Two values; as a handler, the keyboard channel's. */
public final class Pair implements MethodHandler {
	public final Object first;
	public final Object second;
	
	public Pair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
	
	public Pair(Object first) {
		this(first, null);
	}
	
	@Override
	public void respond(Pair call, MethodResult result) {
		if (!"getKeyboardState".equals(call.first)) {
			result.notImplemented();
			return;
		}
		Object pressedKeys = ((CallbackHandler) first).data;
		// The data map itself is returned, so its contents reflect the keys held at the moment of
		// the call.
		result.success(pressedKeys == null ? new HashMap() : pressedKeys);
	}
}
