/*
 * A subclass of DefaultMethodCodec with its own shared instance. It encodes the same way.
 */
package totp;

import messaging.DefaultMethodCodec;

/** The default codec under another name. */
public class TotpCodec extends DefaultMethodCodec {
	public static final TotpCodec INSTANCE = new TotpCodec();
}
