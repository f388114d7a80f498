package com.yworks.yfiles.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for yFiles (graph drawing library, not served): a value for each of some items, which a
 * layout reads; it is given as a map or set item by item.
 */
public final class ItemMapping<K, V> {

    private final Map<K, V> values = new HashMap<>();

    /** The mapping, set item by item. */
    public ItemMapping<K, V> wk() {
        return this;
    }

    public void setValue(K item, V value) {
        values.put(item, value);
    }

    public V getValue(K item) {
        return values.get(item);
    }

    /** Takes the values of the map. */
    public void setMap(Map<? extends K, ? extends V> map) {
        values.clear();
        values.putAll(map);
    }
}
