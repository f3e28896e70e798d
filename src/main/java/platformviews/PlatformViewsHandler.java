/*
 * Tracks platform view ids for create and dispose calls, reading the id from the arguments map.
 * create succeeds only for a new id and dispose only for a known one. A repeated create or an
 * unknown dispose is answered with an error, and any other method with notImplemented.
 */
package platformviews;

import app.versions.CallbackHandler;

import java.util.HashSet;
import java.util.Map;

import messaging.MethodHandler;

import reply.MethodResult;

import support.Pair;

/** Keeps the ids of created platform views. */
public final class PlatformViewsHandler implements MethodHandler {
	private final HashSet viewIds = new HashSet();
	
	public PlatformViewsHandler(CallbackHandler channel, int kind) {
	}
	
	@Override
	public void respond(Pair call, MethodResult result) {
		boolean create = call.first.equals("create");
		if (!create && !call.first.equals("dispose")) {
			result.notImplemented();
			return;
		}
		Object id = ((Map) call.second).get("id");
		// add and remove return whether the set changed. Creating id 1 twice gives success the
		// first time and "Existing platform view id 1" the second time.
		if (create ? viewIds.add(id) : viewIds.remove(id)) {
			result.success(null);
		} else {
			result.error("error", (create ? "Existing" : "Unknown") + " platform view id " + id, null);
		}
	}
}
