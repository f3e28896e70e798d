package fragments;

import androidx.lifecycle.p0_2;

/** The state that a screen keeps. */
public final class StateHolder extends p0_2 {
	public StateHolder(boolean initial) {
	}
}
