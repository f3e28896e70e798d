/*
 * Runs an EditBlock synchronously on the caller's thread and returns the edited preferences.
 */
package coroutines;

import editing.EditBlock;

/** Runs an edit on the calling thread. */
public final class BlockingRunner {
	public static Object runBlocking(EditBlock block) {
		return block.run();
	}
}
