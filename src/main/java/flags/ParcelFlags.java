package flags;

/** Flags for writing parcels. */
public final class ParcelFlags {
	public static final int DEFAULT = 0;
}
