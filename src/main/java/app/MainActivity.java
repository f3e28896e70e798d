/*
 * Builds the single screen and registers every channel handler on one EngineMessenger in onCreate,
 * then records a heartbeat for the app. Scribe, spellcheck, TOTP and ringtone channels are
 * registered here, along with others through CallbackHandler. Key events keep pressedKeys current.
 * Picker results come back through onActivityResult and go to the ringtone channels' pick handler.
 * One single-thread worker is passed to both the ringtone channels and the heartbeat store, so
 * their jobs run one at a time in the order they were submitted.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.u0_2;

import app.versions.CallbackHandler;
import app.versions.LibraryVersion;
import app.versions.VersionSummary;

import channels.ChannelHolder;

import engine.EngineMessenger;

import heartbeat.Dispatcher;
import heartbeat.HeartbeatStore;

import io.flutter.plugin.editing.g_2;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import messaging.DefaultMethodCodec;

import ringtone.RingtoneChannels;

import support.Pair;

/** The activity that Android starts: it registers every channel. */
public class MainActivity extends Activity {
	/**
	 * Every channel registered in onCreate uses this one messenger, and the test drives the app
	 * through this field.
	 */
	public final EngineMessenger messenger = new EngineMessenger();
	/**
	 * Maps a scan code, as a string, to the key code of each key that is held down. onCreate hands
	 * this same map object to a CallbackHandler, so later key events show through it.
	 */
	public final HashMap pressedKeys = new HashMap();
	/**
	 * Set in onCreate and read by onActivityResult to route picker results.
	 */
	public RingtoneChannels ringtones;
	/**
	 * Set in onCreate. The test reads it to fetch the encoded heartbeats.
	 */
	public HeartbeatStore heartbeats;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A blank view that serves as the content. It is also the view paired with the input
		// method manager for the scribe handler.
		View content = new View(this);
		setContentView(content);
		new CallbackHandler(messenger, 9);
		new CallbackHandler(messenger, 0);
		new CallbackHandler(messenger).data = pressedKeys;
		// The constructor has already registered the channel, so the handler is attached
		// afterwards through the field.
		new ChannelHolder(messenger, "flutter/scribe", 10).handler = new Pair(getSystemService(InputMethodManager.class), content);
		new ChannelHolder(messenger, "flutter/spellcheck", 0).handler = new g_2();
		Dispatcher.setUpTotpHandlers(messenger, new Dispatcher(0));
		// Shared by the ringtone handlers and the heartbeat store, so their work runs in
		// submission order and never in parallel.
		ExecutorService worker = Executors.newSingleThreadExecutor();
		ringtones = new RingtoneChannels(this, worker);
		new u0_2(messenger, "ringtone", DefaultMethodCodec.INSTANCE, 11).p(ringtones);
		// The only reported library version. The same set goes to both the summary and the
		// heartbeat store.
		Set versions = Set.of(new LibraryVersion("app", "1.0"));
		VersionSummary summary = new VersionSummary(versions, new CallbackHandler(0));
		// The lambda is a provider that always returns the same summary.
		heartbeats = new HeartbeatStore(this, "app", versions, () -> summary, worker);
		// Records a heartbeat each time the activity is created.
		heartbeats.storeHeartbeat();
	}
	
	/** Keeps the pressed keys: scan code to key code while down. */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The scan code becomes a string key, so keys look like "30" while the values stay integer
		// key codes.
		String scanCode = String.valueOf(event.getScanCode());
		// Every action other than up counts as held, so a repeated event overwrites the same
		// entry.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			pressedKeys.remove(scanCode);
		} else {
			pressedKeys.put(scanCode, event.getKeyCode());
		}
		// Only bookkeeping happens here: the event still goes through normal dispatch, and that
		// result is returned.
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the pick handler whatever its request code, and the handler ignores
		// codes that are not its own.
		ringtones.pickHandler.onActivityResult(requestCode, resultCode, data);
	}
}
