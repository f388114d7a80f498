package ui.utils.collections;

import java.util.Arrays;

/**
 * A list of int values that grows as values are added, without boxing them.
 */
public class IntList {

	private int[] values;
	private int size;

	public IntList() {
		this(10);
	}

	/** An empty list with room for {@code capacity} values before it grows. */
	public IntList(int capacity) {
		// At least 1, so doubling always grows; with a capacity of 0 the array would stay at 0.
		values = new int[Math.max(1, capacity)];
	}

	/** Adds the value at the end. */
	public void add(int value) {
		if (size == values.length) {
			// Doubling: 10, 20, 40, ...
			values = Arrays.copyOf(values, values.length * 2);
		}
		values[size++] = value;
	}

	public boolean isEmpty() {
		return size == 0;
	}

	/** The values, in the order they were added, in a new array. */
	public int[] toArray() {
		// A trimmed copy; later adds do not change it.
		return Arrays.copyOf(values, size);
	}
}
