/*
 * Wraps the decoded arguments of a call. TotpCallHandler reads them as a list.
 */
package calls;

/** A message channel's decoded call. */
public final class MethodInvocation {
	public final Object arguments;
	
	public MethodInvocation(Object arguments) {
		this.arguments = arguments;
	}
}
