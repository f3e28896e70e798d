/*
 * A provider that builds a new HeartbeatStorage for its context and key on every get. Callers that
 * want a single instance must cache it, for example in a LazyProvider.
 */
package factories;

import android.content.Context;

import heartbeat.HeartbeatStorage;

import providers.ValueProvider;

/** Makes the heartbeat storage for a persistence key. */
public final class StorageFactory implements ValueProvider {
	private final Context context;
	private final String key;
	
	public StorageFactory(Context context, String key) {
		this.context = context;
		this.key = key;
	}
	
	@Override
	public Object get() {
		return new HeartbeatStorage(context, key);
	}
}
