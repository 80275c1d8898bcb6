/*
 * Holds an EntryProvider together with a map of values, both stored by reference without copying.
 */
package app.core;

import java.util.Map;

public final class EntryPair {
    public final EntryProvider provider;
    public final Map values;

    public EntryPair(EntryProvider provider, Map map) {
        this.provider = provider;
        this.values = map;
    }
}
