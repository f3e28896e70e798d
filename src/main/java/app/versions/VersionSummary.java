/*
 * Holds a one-line text summary of a set of library versions, together with a CallbackHandler
 * stored as given.
 */
package app.versions;

import java.util.Iterator;
import java.util.Set;

public final class VersionSummary {
    public final String summary;
    public final CallbackHandler details;

    public VersionSummary(Set versions, CallbackHandler details) {
        this.summary = formatVersions(versions);
        this.details = details;
    }

    /**
     * Joins entries as name/version with single spaces between them, in the set's iteration order.
     * For example, {a/x, b/y} gives "a/x b/y", an empty set gives "", and any element that is not
     * a LibraryVersion makes the cast throw.
     */
    public static String formatVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
