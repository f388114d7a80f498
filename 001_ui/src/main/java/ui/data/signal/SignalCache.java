package ui.data.signal;

import com.google.common.collect.Interner;
import com.google.common.collect.Interners;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import ui.data.Design;

/**
 * Caches property values per Design so that they need not be fetched from native code again.
 */
public class SignalCache {

    /** Every cache made, so that a Design's entries can be dropped from all of them at once. */
    private static final Set<SignalCache> caches = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * For each Design we store a map containing a map for every {@link CacheKey}-{@link SignalProperty}
     * pair. Each of these maps maps each key with the property to the required property.
     */
    private Map<Long, Map<CacheKey, Map<SignalProperty, Map<Object, Object>>>> cache;
    
    /**
     * Interns values inserted into the cache under {@link CacheKey#getRange}, so that equal ranges share one instance.
     */
    private Interner<Object> interner;
    
    SignalCache() {
        synchronized (caches) {
            caches.add(this);
        }
        cache = new HashMap<>();
        // A weak interner lets an interned range be collected once neither this cache nor any
        // caller still references it.
        interner = Interners.newWeakInterner();
    }

    /**
     * Caches the property value specified under the specified arguments. 
     * @param property The property as it is held by the Interface.
     * @param value The required property.
     */
    public <T> T put(CacheKey cacheKey, Design design, Object key, SignalProperty property, T value) {
        // Only getRange values are interned. The interned instance is what gets stored and
        // returned, so callers should keep the return value rather than their own argument to
        // share one instance.
        if(cacheKey == CacheKey.getRange) {
            value = (T)interner.intern(value);
        }
        innerMap(cacheKey, design, property).put(key, value);
        
        return value;
    }


    /**
     * Retrieves the value specified previously cached using the key specified.
     * @param cacheKey The property which was used to calculate the object at Interface
     * @param design The Design to which the cached value belongs.
     * @param property The required property.
     * @return The object corresponding to the cache key.
     */
    public <T> T get(CacheKey cacheKey, Design design, Object key, SignalProperty property) {
        return (T)innerMap(cacheKey, design, property).get(key);
    }

    public boolean containsEntry(CacheKey cacheKey, Design design, Object key, SignalProperty property) {
        // HashMap permits null values, so this tells a cached null apart from an absent entry,
        // which get cannot.
        return innerMap(cacheKey, design, property).containsKey(key);
    }
    
    /**
     * Deletes any cached info about the specified Design.
     * @param design The Design whose cached info is removed.
     */
    public static void invalidate(Design design) {
        synchronized (caches) {
            for (SignalCache signalCache : caches) {
                signalCache.remove(design);
            }
        }
    }

    /**
     * Deletes any cached info about the specified Design from this cache.
     * @param design The Design whose cached info is removed.
     */
    public void remove(Design design) {
        // Entries are keyed by native pointer, so this drops every CacheKey and property map for
        // any Design wrapping the same pointer.
        cache.remove(design.getNativePtr());
    }

    /**
     * Missing levels are created on demand, so get and containsEntry also leave empty maps behind
     * until remove is called.
     */
    private Map<Object, Object> innerMap(CacheKey cacheKey, Design design, SignalProperty property) {
        Map<SignalProperty, Map<Object, Object>> typeMap = typeMap(cacheKey, design);
        Map<Object, Object> innerMap =  typeMap.get(property);
        if(innerMap == null) {
            typeMap.put(property, innerMap = new HashMap<>());
        }
        return innerMap;
    }

    private Map<SignalProperty, Map<Object, Object>> typeMap(CacheKey key, Design design) {
        Map<CacheKey, Map<SignalProperty, Map<Object, Object>>> rootMap = rootMap(design);
        Map<SignalProperty, Map<Object, Object>> typeMap =  rootMap.get(key);
        if(typeMap == null) {
            rootMap.put(key, typeMap = new HashMap<>());
        }
        return typeMap;
    }
    
    private Map<CacheKey, Map<SignalProperty, Map<Object, Object>>> rootMap(Design iface) {
        Map<CacheKey, Map<SignalProperty, Map<Object, Object>>> rootMap = cache.get(iface.getNativePtr());
        if(rootMap == null) {
            cache.put(iface.getNativePtr(), rootMap = new HashMap<>());
        }
        return rootMap;
    }
}
