/*
 * Callable run on the store's executor: mode 0 encodes all stored heartbeats into one compact
 * string, and any other mode records a heartbeat for the current user agent and time. Both paths
 * lock the store and then its storage object, always in that order. Each runs its storage edit
 * blocking under the inner lock.
 */
package heartbeat;

import android.util.Base64;
import android.util.Base64OutputStream;

import cleanup.HeartbeatCleanup;

import coroutines.BlockingRunner;

import editing.EditBlock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.PreferenceKey;

import updates.HeartbeatUpdate;

import app.versions.CallbackHandler;
import app.versions.VersionSummary;

public final class HeartbeatTask implements Callable {
	public final int mode;
	public final HeartbeatStore controller;
	
	public HeartbeatTask(HeartbeatStore controller, int mode) {
		this.mode = mode;
		this.controller = controller;
	}
	
	private Object encodeHeartbeats() throws IOException, JSONException {
		synchronized (controller) {
			// The list is read before the cleanup edit runs, so the encoded string reflects the
			// heartbeats as they were before cleanup.
			HeartbeatStorage storage = (HeartbeatStorage) controller.storage.get();
			ArrayList list = storage.getHeartbeats();
			synchronized (storage) {
				BlockingRunner.runBlocking(new EditBlock(storage.store, new HeartbeatCleanup(storage), null, 5));
			}
			JSONArray array = new JSONArray();
			for (int i = 0; i < list.size(); ++i) {
				JSONObject object = new JSONObject();
				HeartbeatResult result = (HeartbeatResult) list.get(i);
				object.put("agent", result.userAgent);
				object.put("dates", new JSONArray(result.usedDates));
				array.put(object);
			}
			// Resulting JSON shape: {"heartbeats":[{"agent":…,"dates":[…]}],"version":"2"}.
			JSONObject object = new JSONObject();
			object.put("heartbeats", array);
			object.put("version", "2");
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// Bytes flow from the JSON text through gzip, then through URL-safe Base64 with no
			// line breaks or padding, into memory. The inner gzip stream closes first so that its
			// trailer reaches the Base64 stream before that stream flushes its last partial group.
			try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream,
					Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)) {
				try (GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream)) {
					gZIPOutputStream.write(object.toString().getBytes("UTF-8"));
				}
			}
			// Base64 output is ASCII, so reading it as UTF-8 gives the exact text.
			return byteArrayOutputStream.toString("UTF-8");
		}
	}
	
	@Override
	public final Object call() throws IOException, JSONException {
		switch (mode) {
			case 0:
				return encodeHeartbeats(); // throws IOException, JSONException
			default:
			{
				synchronized (controller) {
					HeartbeatStorage storage = (HeartbeatStorage) controller.storage.get();
					long currentTimeMillis = System.currentTimeMillis();
					VersionSummary summary = (VersionSummary) controller.provider.get();
					CallbackHandler handler = summary.details;
					boolean empty;
					Set set;
					// The set is wrapped while its own lock is held; the unmodifiable view only
					// keeps this code from changing it.
					synchronized ((HashSet) handler.data) {
						set = Collections.unmodifiableSet((HashSet) handler.data);
					}
					empty = set.isEmpty();
					String userAgent = summary.summary;
					// Example: summary "A" with a non-empty version set gives "A " followed by
					// formatVersions of the set, while an empty set leaves just "A".
					if (!empty) {
						StringBuilder stringBuilder = new StringBuilder();
						stringBuilder.append(summary.summary);
						stringBuilder.append(' ');
						Set set2;
						synchronized ((HashSet) handler.data) {
							set2 = Collections.unmodifiableSet((HashSet) handler.data);
						}
						stringBuilder.append(VersionSummary.formatVersions(set2));
						userAgent = stringBuilder.toString();
					}
					synchronized (storage) {
						// Today's date string and a key built from the user agent go to
						// HeartbeatUpdate, which runs as a blocking edit of the store.
						String date = HeartbeatStorage.formatDate(currentTimeMillis);
						PreferenceKey key = new PreferenceKey(userAgent);
						BlockingRunner.runBlocking(new EditBlock(storage.store, new HeartbeatUpdate(storage, date, userAgent, key), null, 5));
					}
				}
				return null;
			}
		}
	}
}
