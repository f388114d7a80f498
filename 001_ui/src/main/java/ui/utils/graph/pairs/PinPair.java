package ui.utils.graph.pairs;

import ui.data.ahier.HierSource;
import ui.utils.collections.tuples.Pair;

/**
 * Two pins (or terminals) of the design that a schematic shows as connected to each other: the
 * first and the second of a {@link Pair}.
 */
public class PinPair extends Pair<HierSource, HierSource> {

	public PinPair(HierSource first, HierSource second) {
		// The pins are kept in the order given; nothing here sorts them.
		super(first, second);
	}
}
