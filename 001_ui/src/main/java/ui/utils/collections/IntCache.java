package ui.utils.collections;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of values by number that holds at most so many of them: once it is full, the value
 * used longest ago makes room for a new one.
 */
public class IntCache extends LinkedHashMap<Integer, Object> {

	private static final long serialVersionUID = 1L;

	private final int capacity;

	/** A cache of at most {@code capacity} values. */
	public IntCache(int capacity) {
		// true orders entries by access, so reads also count as use; 16 and 0.75 are the usual map
		// defaults.
		super(16, 0.75F, true);
		this.capacity = capacity;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<Integer, Object> eldest) {
		// Checked after each put, so the size never stays above capacity.
		return size() > capacity;
	}
}
