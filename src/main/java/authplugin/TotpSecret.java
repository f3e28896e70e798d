/*
 * Holds the parameters of one TOTP enrollment and registers each instance in a static map under
 * its shared secret key, where TotpCallHandler looks it up. It builds an otpauth URL from those
 * parameters. It can also open any URL in whichever app handles it, starting that activity from
 * the auth object's context.
 */
package authplugin;

import android.content.Intent;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

/** The secret of a TOTP enrollment, kept by its key. */
public final class TotpSecret {
	/**
	 * Only the constructor fills this map. A second secret with the same key replaces the first,
	 * and no entry is ever removed here.
	 */
	public static final HashMap SECRETS = new HashMap();
	public final String sharedSecretKey;
	public final String hashingAlgorithm;
	public final int codeLength;
	public final int codeIntervalSeconds;
	public final long enrollmentCompletionDeadline;
	public final String sessionInfo;
	public final FirebaseAuth auth;
	
	public TotpSecret(String sharedSecretKey, String hashingAlgorithm, int codeLength, int codeIntervalSeconds, long enrollmentCompletionDeadline, String sessionInfo, FirebaseAuth auth) {
		this.sharedSecretKey = sharedSecretKey;
		this.hashingAlgorithm = hashingAlgorithm;
		this.codeLength = codeLength;
		this.codeIntervalSeconds = codeIntervalSeconds;
		this.enrollmentCompletionDeadline = enrollmentCompletionDeadline;
		this.sessionInfo = sessionInfo;
		this.auth = auth;
		SECRETS.put(sharedSecretKey, this);
	}
	
	public String generateQrCodeUrl(String accountName, String issuer) {
		return "otpauth://totp/" + issuer + ":" + accountName + "?secret=" + sharedSecretKey + "&issuer=" + issuer
				+ "&algorithm=" + hashingAlgorithm + "&digits=" + codeLength + "&period=" + codeIntervalSeconds;
	}
	
	public void openInOtpApp(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets the activity start from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		auth.context.startActivity(intent);
	}
}
