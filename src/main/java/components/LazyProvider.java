/*
 * Memoises a factory: the first get calls it and keeps the value, and later calls return the kept
 * value. Because null is the not-yet-computed marker, a factory that returns null is asked again
 * on every call.
 */
package components;

import providers.ValueProvider;

/** Asks its factory for the value once. */
public final class LazyProvider implements ValueProvider {
	private final ValueProvider factory;
	private Object value;
	
	public LazyProvider(ValueProvider factory) {
		this.factory = factory;
	}
	
	@Override
	public synchronized Object get() {
		if (value == null) {
			value = factory.get();
		}
		return value;
	}
}
