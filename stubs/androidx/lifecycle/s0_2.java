// Stand-in for the lifecycle library's view model factory.
package androidx.lifecycle;

/** Makes the state of a class. */
public interface s0_2 {
	p0_2 b(Class cls);
}
