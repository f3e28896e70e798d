/*
 * Interface for recording a single heartbeat for the current day.
 */
package heartbeat;

/** Records a heartbeat for today. */
public interface HeartbeatInfo {
	void storeHeartbeat();
}
