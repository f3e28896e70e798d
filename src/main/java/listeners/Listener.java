/*
 * A listener with a single callback, fired once something is ready.
 */
package listeners;

/** Told when something is ready. */
public interface Listener {
	void onReady();
}
