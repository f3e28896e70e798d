/*
 * Takes an outcome object. ErrorReporter uses it to pass errors on.
 */
package results;

/** Takes an outcome. */
public interface ResultListener {
	void invoke(Object outcome);
}
