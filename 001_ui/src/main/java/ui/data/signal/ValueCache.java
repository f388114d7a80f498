package ui.data.signal;

import ui.data.Design;

/**
 * The signal cache (see SignalCache) under the name and with the lookup that the pin constraint
 * checks use.
 */
class ValueCache extends SignalCache {

    /** Whether a value is cached under the arguments, a cached null included. */
    public boolean has(CacheKey cacheKey, Design design, Object key, SignalProperty property) {
        // Unlike a lookup of the value, this tells a cached null apart from no entry.
        return containsEntry(cacheKey, design, key, property);
    }

    /** Drops every value cached for the design. */
    public void clearCache(Design design) {
        // A null design is ignored instead of being passed to remove.
        if (design != null) {
            remove(design);
        }
    }
}
