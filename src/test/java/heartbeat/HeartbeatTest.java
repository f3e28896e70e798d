/*
 * Checks how heartbeats are stored per day and per agent, and how getEncodedHeartbeats hands them
 * back. The encoded form is JSON, gzipped, then Base64 encoded URL-safe without wrapping or
 * padding. Most tests use a HeartbeatStore named "test" whose executor is Runnable::run, so its
 * tasks finish on the calling thread and their results can be read at once. Its agent comes from a
 * VersionSummary of the LibraryVersion a/1 plus whatever a test adds to details.data.
 */
package heartbeat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.UserManager;
import android.util.Base64;

import app.MainActivity;
import app.versions.*;

import cleanup.HeartbeatCleanup;

import com.google.android.gms.tasks.Task;

import coroutines.BlockingRunner;

import editing.EditBlock;

import java.io.ByteArrayInputStream;
import java.util.*;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import preferences.PreferenceKey;

import updates.HeartbeatUpdate;

/** Storing and encoding heartbeats. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Today's date in the storage's own format, so expected payloads match what the store writes
	 * for the current day.
	 */
	private final String today = HeartbeatStorage.formatDate(System.currentTimeMillis());
	private final Set versions = Set.of(new LibraryVersion("a", "1"));
	private final CallbackHandler details = new CallbackHandler(0);
	private final HeartbeatStore store = new HeartbeatStore(context, "test", versions, () -> new VersionSummary(versions, details), Runnable::run);
	
	private static String decode(Task task) throws Exception {
		byte[] gzip = Base64.decode((String) task.getResult(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
		return new String(new GZIPInputStream(new ByteArrayInputStream(gzip)).readAllBytes(), "UTF-8");
	}
	
	private String payload(String agent) {
		// Builds the expected JSON: one heartbeat holding the agent and today's date, or an empty
		// heartbeats array when agent is null. Callers write slashes as \/ because the encoded
		// JSON escapes them.
		return "{\"heartbeats\":[" + (agent == null ? "" : "{\"agent\":\"" + agent + "\",\"dates\":[\"" + today + "\"]}") + "],\"version\":\"2\"}";
	}
	
	@Test
	public void theAppStoresTodayAndEncodesIt() throws Exception {
		Task task = Robolectric.setupActivity(MainActivity.class).heartbeats.getEncodedHeartbeats();
		// The activity's task may complete on another thread, so the test polls every 10 ms until
		// it is done.
		while (!task.isComplete()) {
			Thread.sleep(10);
		}
		assertEquals(payload("app\\/1.0"), decode(task));
	}
	
	@Test
	public void storingTwiceKeepsOneDateUnderTheFullAgentAndEncodingRemovesIt() throws Exception {
		((HashSet) details.data).add(new LibraryVersion("b", "2"));
		store.storeHeartbeat();
		// Storing twice on the same day still leaves a single date under that agent.
		store.storeHeartbeat();
		assertEquals(payload("a\\/1 b\\/2"), decode(store.getEncodedHeartbeats()));
		// Encoding removes what it returned, so a second encoding gives an empty heartbeats array.
		assertEquals(payload(null), decode(store.getEncodedHeartbeats()));
	}
	
	@Test
	public void nothingIsStoredOrReadWithoutAgentsOrWhileLocked() throws Exception {
		// A store with no versions and a null summary supplier must return without throwing.
		new HeartbeatStore(context, "test", Set.of(), null, Runnable::run).storeHeartbeat();
		shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(false);
		store.storeHeartbeat();
		// While the user is locked, the encoded result is the empty string instead of a payload.
		assertEquals("", store.getEncodedHeartbeats().getResult());
		shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(true);
		// After unlocking, the empty array shows that the locked call stored nothing.
		assertEquals(payload(null), decode(store.getEncodedHeartbeats()));
	}
	
	@Test
	public void cleanupLeavesTheTimestamp() {
		HeartbeatStorage storage = new HeartbeatStorage(context, "test");
		// Three edits run in order on the same preferences: last-used-date is set to 42, a
		// heartbeat for today is added under "a", then cleanup runs, which must keep only the
		// timestamp.
		BlockingRunner.runBlocking(new EditBlock(storage.store, new TimestampSetter(42L), null, 5));
		BlockingRunner.runBlocking(new EditBlock(storage.store, new HeartbeatUpdate(storage, today, "a", new PreferenceKey("a")), null, 5));
		BlockingRunner.runBlocking(new EditBlock(storage.store, new HeartbeatCleanup(storage), null, 5));
		assertEquals(Map.of("last-used-date", 42L), storage.store.getAll());
	}
	
	@Test
	public void nullValuesThrowAndEqualValuesHashAlike() {
		// A null argument throws NullPointerException, and equal values give equal hash codes.
		assertThrows(NullPointerException.class, () -> new LibraryVersion("a", null));
		assertThrows(NullPointerException.class, () -> new HeartbeatResult(null, null));
		assertEquals(new LibraryVersion("a", "1").hashCode(), new LibraryVersion("a", "1").hashCode());
		assertEquals(new HeartbeatResult("a", new ArrayList(versions)).hashCode(), new HeartbeatResult("a", new ArrayList(versions)).hashCode());
	}
}
