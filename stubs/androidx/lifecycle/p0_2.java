// Stand-in for the lifecycle library's view model.
package androidx.lifecycle;

/** State that outlives a screen. */
public abstract class p0_2 {
}
