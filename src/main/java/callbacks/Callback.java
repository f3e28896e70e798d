/*
 * A callback that receives an integer code together with a result object.
 */
package callbacks;

/** Told a result with its code. */
public interface Callback {
	void onResult(int code, Object result);
}
