package ui.utils.collections.pair;

import ui.utils.collections.tuples.Pair;

/**
 * Two results handed back together by one call: a {@link Pair} read through first() and
 * second().
 */
public class Tuple<A, B> extends Pair<A, B> {

	public Tuple(A first, B second) {
		// Equals any Pair with the same two values, KeyValue included.
		super(first, second);
	}
}
