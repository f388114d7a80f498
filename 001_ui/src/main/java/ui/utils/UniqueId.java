package ui.utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Numbers that are unique in this run, for names that must not clash (script variables, say).
 */
public class UniqueId {

	private static final AtomicLong last = new AtomicLong();

	private UniqueId() {
	}

	/** The next number: 1, 2, 3, ... */
	public static long next() {
		// Atomic, so threads calling at once never get the same number.
		return last.incrementAndGet();
	}
}
