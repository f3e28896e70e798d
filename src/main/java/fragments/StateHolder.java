/*
 * A ViewModel subclass with no fields or behaviour beyond ViewModel's own.
 */
package fragments;

import androidx.lifecycle.ViewModel;

/** The state that a screen keeps. */
public final class StateHolder extends ViewModel {
	public StateHolder(boolean initial) {
	}
}
