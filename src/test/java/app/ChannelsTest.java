/*
 * Starts MainActivity under Robolectric for each test and talks to it only through its
 * EngineMessenger, sending encoded method calls on named channels and decoding the replies. send
 * encodes the method name and its arguments with DefaultMethodCodec and completes a future with
 * the decoded reply; call waits on that future. A success decodes to a one-item list holding the
 * result, and an error to a list whose first item is the code. A null reply buffer decodes to
 * null; a channel with no handler gives one, and so does an unimplemented method. start also
 * registers MediaStandIn with two titles and media info for one URI.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.KeyEvent;

import authplugin.TotpSecret;

import channels.ChannelHolder;

import com.google.firebase.auth.FirebaseAuth;

import engine.EngineMessenger;

import heartbeat.Dispatcher;

import java.util.*;
import java.util.concurrent.*;

import messaging.DefaultMethodCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import playback.PlaybackHandler;

import standins.MediaStandIn;

/** The app's channels, called as the engine calls them. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
	/**
	 * The decoded reply of a call that succeeded with a null result. CallbacksTest also uses it
	 * for its dispatcher replies.
	 */
	static final List NULL = Collections.singletonList(null);
	/**
	 * MediaStandIn answers a URI under /internal/audio/ with the row whose number equals its last
	 * segment. So BELL reads back as row 1, "Bell", and CHIME as row 2, "Chime".
	 */
	static final String BELL = "content://media/internal/audio/media/1", CHIME = "content://media/internal/audio/media/2";
	/**
	 * messenger must be declared after activity, because field initialisers run in order and
	 * messenger reads activity's field.
	 */
	private final MainActivity activity = start();
	private final EngineMessenger messenger = activity.messenger;
	
	static MainActivity start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Titles are added in order, so list index plus one is the row number that MediaStandIn
		// reports as _id.
		Robolectric.setupContentProvider(MediaStandIn.class, "media").titles.addAll(List.of("Bell", "Chime"));
		// Only BELL gets media info, a 1000 ms duration with no preparation delay.
		// ringtonePlaysAndStops expects playing CHIME, which has none, to answer with an error.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(BELL)), new ShadowMediaPlayer.MediaInfo(1000, 0));
		return activity;
	}
	
	static CompletableFuture<ArrayList> send(EngineMessenger messenger, String channel, Object... message) {
		CompletableFuture<ArrayList> reply = new CompletableFuture<>();
		// A null buffer is kept as null rather than decoded.
		messenger.send(channel, DefaultMethodCodec.INSTANCE.encode(message),
				buffer -> reply.complete(buffer == null ? null : DefaultMethodCodec.INSTANCE.decode(buffer)));
		return reply;
	}
	
	static ArrayList call(EngineMessenger messenger, String channel, Object... message) {
		// A reply that never comes makes join throw after ten seconds instead of hanging the test.
		// Tests that expect no reply, or a late one, use send instead.
		return send(messenger, channel, message).orTimeout(10, TimeUnit.SECONDS).join();
	}
	
	private ArrayList ringtone(String method, Map arguments) {
		return call(messenger, "ringtone", method, arguments);
	}
	
	@Test
	public void navigationCallsAreAcknowledged() {
		assertEquals(NULL, call(messenger, "flutter/navigation", "pushRoute", "/home"));
	}
	
	@Test
	public void keyboardStateHoldsThePressedKeys() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		// After the key-down the state holds one entry, keyed "0" with KEYCODE_A as its value. The
		// matching key-up empties it again.
		assertEquals(List.of(Map.of("0", KeyEvent.KEYCODE_A)), call(messenger, "flutter/keyboard", "getKeyboardState", null));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		assertEquals(List.of(Map.of()), call(messenger, "flutter/keyboard", "getKeyboardState", null));
	}
	
	@Test
	public void platformViewIdsAreCreatedOnceAndDisposed() {
		Map view = Map.of("id", 7, "viewType", "web");
		assertEquals(NULL, call(messenger, "flutter/platform_views_2", "create", view));
		// Creating id 7 a second time answers with an error whose code is "error", and disposing
		// of it afterwards still succeeds.
		assertEquals("error", call(messenger, "flutter/platform_views_2", "create", view).get(0));
		assertEquals(NULL, call(messenger, "flutter/platform_views_2", "dispose", view));
	}
	
	@Test
	public void scribeAnswersOnSdk35() {
		// Both availability queries answer false, and starting handwriting is still acknowledged
		// with a null result.
		assertEquals(List.of(false), call(messenger, "flutter/scribe", "Scribe.isFeatureAvailable", null));
		assertEquals(List.of(false), call(messenger, "flutter/scribe", "Scribe.isStylusHandwritingAvailable", null));
		assertEquals(NULL, call(messenger, "flutter/scribe", "Scribe.startStylusHandwriting", null));
	}
	
	@Test
	public void spellCheckAnswersEachWord() {
		// Worked example: "Helo wrld" gives one span per word, with exclusive ends. "Helo" covers
		// indexes 0 to 4 and "wrld" covers 5 to 9, each with no suggestions, all inside the
		// one-item success list.
		assertEquals(List.of(List.of(Map.of("startIndex", 0, "endIndex", 4, "suggestions", List.of()), Map.of("startIndex", 5, "endIndex", 9, "suggestions", List.of()))),
				call(messenger, "flutter/spellcheck", "SpellCheck.initiateSpellCheck", List.of("en-US", "Helo wrld")));
	}
	
	@Test
	public void unknownMethodsAndMissingHandlers() {
		// Methods a channel does not know give a null reply, and so does "vibrate" on the ringtone
		// channel.
		assertNull(call(messenger, "flutter/scribe", "Scribe.unknown", null));
		assertNull(call(messenger, "flutter/spellcheck", "SpellCheck.unknown", null));
		assertNull(ringtone("vibrate", null));
		EngineMessenger detached = new EngineMessenger();
		new ChannelHolder(detached, "flutter/scribe", 10);
		// send is used here because no reply is expected: call would only fail after its
		// ten-second timeout, while isDone can be checked at once.
		assertFalse(send(detached, "flutter/scribe", "Scribe.isFeatureAvailable", null).isDone());
	}
	
	@Test
	public void totpChannelsAnswerForTheSecret() {
		// Each method name is appended to this prefix to form its channel name.
		String totp = "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpSecretHostApi.";
		String url = "otpauth://totp/Issuer:me?secret=KEY&issuer=Issuer&algorithm=SHA1&digits=6&period=30";
		// The secret is built and then dropped, and the calls below pass its key, KEY. In the
		// expected URL, algorithm SHA1, digits 6 and period 30 are the secret's algorithm, code
		// length and interval. The account "me" and the issuer "Issuer" come from the call's
		// arguments.
		new TotpSecret("KEY", "SHA1", 6, 30, 0L, "session", new FirebaseAuth(activity));
		assertEquals(List.of(url), call(messenger, totp + "generateQrCodeUrl", "KEY", "me", "Issuer"));
		assertEquals(NULL, call(messenger, totp + "openInOtpApp", "KEY", url));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(List.of(Intent.ACTION_VIEW, url, Intent.FLAG_ACTIVITY_NEW_TASK), List.of(started.getAction(), started.getDataString(), started.getFlags()));
		// Once setUpTotpHandlers has been given null, both channels answer with a null reply.
		Dispatcher.setUpTotpHandlers(messenger, null);
		assertNull(call(messenger, totp + "generateQrCodeUrl"));
		assertNull(call(messenger, totp + "openInOtpApp"));
	}
	
	@Test
	public void ringtonesAreListedWithTitleAndUri() {
		// Rows come back in MediaStandIn's order, each as a title with its content URI.
		assertEquals(List.of(List.of(Map.of("title", "Bell", "uri", BELL), Map.of("title", "Chime", "uri", CHIME))), ringtone("getAll", Map.of("type", RingtoneManager.TYPE_RINGTONE)));
	}
	
	@Test
	public void getGivesTheTitle() {
		assertEquals(List.of("Bell"), ringtone("get", Map.of("uri", BELL)));
	}
	
	@Test
	public void theDefaultRingtoneThatIsSetComesBack() {
		// A default set for TYPE_ALARM reads back unchanged for the same type.
		assertEquals(NULL, ringtone("setDefaultUri", Map.of("type", RingtoneManager.TYPE_ALARM, "uri", CHIME)));
		assertEquals(List.of(CHIME), ringtone("getDefaultUri", Map.of("type", RingtoneManager.TYPE_ALARM)));
	}
	
	@Test
	public void ringtonePlaysAndStops() {
		// The handler registered for "play" is fetched so its sound field can be inspected
		// directly.
		PlaybackHandler player = (PlaybackHandler) activity.ringtones.getHandlers().get("play");
		assertEquals(NULL, ringtone("play", Map.of("uri", BELL)));
		assertTrue(player.sound.isPlaying());
		assertEquals(NULL, ringtone("stop", Map.of()));
		// After stop the sound field is null, not a stopped player.
		assertNull(player.sound);
		assertEquals("error", ringtone("play", Map.of("uri", CHIME)).get(0));
	}
	
	@Test
	public void pickAnswersWithTheActivityResult() {
		// send, not call, because this reply only arrives after the picker activity returns.
		var picked = send(messenger, "ringtone", "pick", Map.of("type", RingtoneManager.TYPE_RINGTONE));
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		// RESULT_OK with the URI in EXTRA_RINGTONE_PICKED_URI completes the pending reply with
		// that URI as a string, while the cancelled pick below gets a null result rather than an
		// error.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse(BELL)));
		assertEquals(List.of(BELL), picked.join());
		var cancelled = send(messenger, "ringtone", "pick", Map.of("type", RingtoneManager.TYPE_RINGTONE));
		shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
		assertEquals(NULL, cancelled.join());
	}
}
