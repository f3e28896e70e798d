// Stand-in for a string helper of an obfuscated library.
package androidx.datastore.preferences.protobuf;

/** Joins strings. */
public final class e_2 {
	public static String p(String a, String b, String c) {
		return a + b + c;
	}
	
	public static String q(StringBuilder builder, String a, String b) {
		builder.append(a);
		builder.append(b);
		return builder.toString();
	}
}
