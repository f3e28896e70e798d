/*
 * A single-constant enum that stands for an operation's result when there is none.
 */
package outcomes;

/** The value of an operation that gives nothing. */
public enum EmptyValue {
	VALUE
}
