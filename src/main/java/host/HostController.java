/*
 * Holds, in a public final field, the PrintWriter that host output goes to.
 */
package host;

import java.io.PrintWriter;

/** Controls a host through the writer it prints to. */
public final class HostController {
	public final PrintWriter delegate;
	
	public HostController(PrintWriter delegate) {
		this.delegate = delegate;
	}
}
