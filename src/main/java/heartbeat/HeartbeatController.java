/*
 * Gives the stored heartbeats in encoded form through an asynchronous Task.
 */
package heartbeat;

import com.google.android.gms.tasks.Task;

/** Gives the stored heartbeats in their encoded form. */
public interface HeartbeatController {
	Task getEncodedHeartbeats();
}
