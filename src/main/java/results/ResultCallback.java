/*
 * Takes the single decoded answer object to a channel call.
 */
package results;

/** Takes the answer to a message channel's call. */
public interface ResultCallback {
	void reply(Object reply);
}
