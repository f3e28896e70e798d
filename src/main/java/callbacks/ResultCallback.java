/*
 * A callback with separate paths for a successful result and for an error.
 */
package callbacks;

/** Told how an operation ended. */
public interface ResultCallback {
	void onResult(Object result);
	
	void onError(Object error);
}
