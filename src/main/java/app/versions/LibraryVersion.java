/*
 * An immutable value pairing a library name with its version, equal to another only when both
 * strings match.
 */
package app.versions;

import errors.ThrowHelper;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * A null version never yields an object: failNull is called, and if it returns, throw null
     * raises a NullPointerException. The library name is stored without a check.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version != null) {
            this.version = version;
        } else {
            ThrowHelper.failNull("Null version");
            throw null;
        }
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) o;
        return this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
    }

    /**
     * Equal objects hash equally: the name hash is XORed with 1000003, multiplied by 1000003, then
     * XORed with the version hash.
     */
    public int hashCode() {
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    /**
     * Renders as LibraryVersion{libraryName=a, version=b} for name a and version b.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=");
        builder.append(this.libraryName);
        builder.append(", version=");
        return builder.append(this.version).append("}").toString();
    }
}
