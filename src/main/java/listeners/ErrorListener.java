/*
 * A listener that receives an integer error code when something fails.
 */
package listeners;

/** Told an error code. */
public interface ErrorListener {
	void onError(int code);
}
