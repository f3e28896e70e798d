/*
 * Immutable pairing of a user agent with the dates it was used, with value equality and hashing
 * over both fields.
 */
package heartbeat;

import errors.ErrorUtils;

import java.util.ArrayList;

public final class HeartbeatResult {
	public final ArrayList usedDates;
	public final String userAgent;
	
	public HeartbeatResult(String userAgent, ArrayList usedDates) {
		// A null userAgent is reported, and then throw null raises NullPointerException; usedDates
		// is stored as given.
		if (userAgent == null) {
			ErrorUtils.reportNull("Null userAgent");
			throw null;
		}
		this.userAgent = userAgent;
		this.usedDates = usedDates;
	}
	
	@Override
	public final boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if ((object instanceof HeartbeatResult) == false) {
			return false;
		}
		HeartbeatResult result = (HeartbeatResult) object;
		return userAgent.equals(result.userAgent) && usedDates.equals(result.usedDates);
	}
	
	@Override
	public final int hashCode() {
		// It uses the same two fields as equals, so equal results get equal hashes.
		return ((userAgent.hashCode() ^ 1000003) * 1000003) ^ usedDates.hashCode();
	}
	
	@Override
	public final String toString() {
		return "HeartBeatResult{userAgent=" + userAgent + ", usedDates=" + usedDates + "}";
	}
}
