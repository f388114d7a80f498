package ui.utils.collections.pair;

import ui.utils.collections.tuples.Pair;

/**
 * A key and its value, as an entry of a table hands them out: a {@link Pair} read through
 * getKey() and getValue().
 */
public class KeyValue<K, V> extends Pair<K, V> {

	public KeyValue(K key, V value) {
		// Equals any Pair with the same two values, Tuple included.
		super(key, value);
	}
}
