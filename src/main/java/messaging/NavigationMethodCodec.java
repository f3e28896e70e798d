/*
 * A subclass of DefaultMethodCodec that adds only a shared instance. Encoding is identical.
 */
package messaging;

/** The default codec under another name. */
public class NavigationMethodCodec extends DefaultMethodCodec {
	public static final NavigationMethodCodec SHARED = new NavigationMethodCodec();
}
