/*
 * Runs the app under Robolectric as the engine would. It starts MainActivity, registers a TOTP
 * secret, then sends one call per channel through the messenger and prints each reply. The
 * ringtone pick is answered by feeding a fake picker result back to the activity. Finally it waits
 * for the heartbeat task to complete and prints the encoded result. The helpers start, call and
 * send, and the constant BELL, come from ChannelsTest.
 */
package app;

import static app.ChannelsTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import authplugin.TotpSecret;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's part: starts the app, calls each channel and prints the replies. */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
	@Test
	public void run() throws Exception {
		MainActivity activity = start();
		// Registers the secret under KEY, with SHA1, 6 digits and a 30-second period, so the TOTP
		// calls below can find it.
		new TotpSecret("KEY", "SHA1", 6, 30, 0L, "session", new FirebaseAuth(activity));
		// Each TOTP channel name is this prefix followed by the method name.
		String totp = "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactorTotpSecretHostApi.";
		Map ringtone = Map.of("type", 1, "uri", BELL);
		// Each row holds a channel, then a method name, or for TOTP rows the key, then the
		// arguments. No key events happen first, so the keyboard call gets an empty map.
		for (Object[] call : new Object[][] {{"flutter/navigation", "pushRoute", "/"}, {"flutter/keyboard", "getKeyboardState", null},
				{"flutter/platform_views_2", "create", Map.of("id", 1)}, {"flutter/scribe", "Scribe.isFeatureAvailable", null},
				{"flutter/spellcheck", "SpellCheck.initiateSpellCheck", List.of("en", "Helo wrld")}, {totp + "generateQrCodeUrl", "KEY", "me", "Issuer"},
				{totp + "openInOtpApp", "KEY", "otpauth://totp/KEY"}, {"ringtone", "getAll", ringtone}, {"ringtone", "get", ringtone},
				{"ringtone", "setDefaultUri", ringtone}, {"ringtone", "getDefaultUri", ringtone}, {"ringtone", "play", ringtone}, {"ringtone", "stop", ringtone}}) {
			// Everything from index 1 onward in the row becomes the call's content.
			System.out.println(call[0] + " " + call[1] + " -> " + call(activity.messenger, (String) call[0], Arrays.copyOfRange(call, 1, call.length)));
		}
		// pick is sent without waiting, because its answer arrives only after the picker result is
		// delivered below.
		var picked = send(activity.messenger, "ringtone", "pick", ringtone);
		// Result code -1 is RESULT_OK and the intent carries BELL as the picked URI, so the pick
		// answers with BELL's string.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, -1, new Intent().putExtra("android.intent.extra.ringtone.PICKED_URI", Uri.parse(BELL)));
		System.out.println("ringtone pick -> " + picked.join());
		Task heartbeats = activity.heartbeats.getEncodedHeartbeats();
		// Polls every 10 ms until the task completes, with no time limit.
		while (!heartbeats.isComplete()) {
			Thread.sleep(10);
		}
		System.out.println("heartbeats -> " + heartbeats.getResult());
	}
}
