/*
 * A one-argument function, used as the edit that EditBlock applies to preferences.
 */
package functions;

/** A function of one value. */
public interface UnaryFunction {
	Object invoke(Object value);
}
