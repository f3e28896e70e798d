/*
 * Answers a TOTP channel call by looking up the TotpSecret registered under the key given as the
 * first argument. Kind 0 replies with the QR code URL built from the account and issuer arguments.
 * Any other kind opens the URL argument in an OTP app and passes the call on to the Dispatcher for
 * its reply.
 */
package totp;

import authplugin.TotpSecret;

import calls.MethodInvocation;

import heartbeat.Dispatcher;

import java.util.ArrayList;

import messaging.CallHandler;

import results.ResultCallback;

/** Answers a TOTP channel's call. */
public final class TotpCallHandler implements CallHandler {
	private final Dispatcher api;
	private final int kind;
	
	public TotpCallHandler(Dispatcher api, int kind) {
		this.api = api;
		this.kind = kind;
	}
	
	@Override
	public void respond(MethodInvocation message, ResultCallback reply) {
		// The arguments are [key, account, issuer] for kind 0 and [key, url] otherwise.
		ArrayList args = (ArrayList) message.arguments;
		// A key that was never registered yields null here.
		TotpSecret secret = (TotpSecret) TotpSecret.SECRETS.get(args.get(0));
		if (kind == 0) {
			reply.reply(secret.generateQrCodeUrl((String) args.get(1), (String) args.get(2)));
		} else {
			secret.openInOtpApp((String) args.get(1));
			api.respond(message, reply);
		}
	}
}
