/*
 * Gates heartbeat reads and writes on the user being unlocked, then hands them to HeartbeatTask on
 * the stored executor. Mode 0 encodes stored heartbeats, and mode 1 records a new one; both lock
 * this object, so they run one at a time.
 */
package heartbeat;

import android.content.Context;
import android.os.UserManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import components.LazyProvider;

import factories.StorageFactory;

import java.util.Set;
import java.util.concurrent.Executor;

import providers.ValueProvider;

public final class HeartbeatStore implements HeartbeatInfo, HeartbeatController {
	public final Executor executor;
	public final Context context;
	public final LazyProvider storage;
	public final ValueProvider provider;
	public final Set userAgents;
	
	public HeartbeatStore(Context context, String persistenceKey, Set userAgents, ValueProvider provider, Executor executor) {
		this.storage = new LazyProvider(new StorageFactory(context, persistenceKey));
		this.userAgents = userAgents;
		this.executor = executor;
		this.provider = provider;
		this.context = context;
	}
	
	public final Task getEncodedHeartbeats() {
		UserManager userManager = this.context.getSystemService(UserManager.class);
		// While the user is locked, no task runs and the caller gets a finished task holding an
		// empty string.
		if (!userManager.isUserUnlocked()) {
			return Tasks.forResult("");
		}
		return Tasks.call(this.executor, new HeartbeatTask(this, 0));
	}
	
	public final void storeHeartbeat() {
		// With no registered user agents, nothing is stored; the Task from Tasks.call is not
		// returned to the caller.
		if (this.userAgents.size() <= 0) {
			return;
		}
		UserManager userManager = this.context.getSystemService(UserManager.class);
		if (!userManager.isUserUnlocked()) {
			return;
		}
		Tasks.call(this.executor, new HeartbeatTask(this, 1));
	}
}
