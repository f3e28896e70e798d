/*
 * Returns a fresh options object built from fixed arguments on every call.
 */
package credentials;

import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.g_2;

/** The options sent with a credential request. */
public final class CallOptions {
	public static f_2 defaults() {
		return new f_2(new g_2(-1, -1, 0, true), false);
	}
}
