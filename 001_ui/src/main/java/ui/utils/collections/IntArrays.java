package ui.utils.collections;

import java.util.ArrayList;
import java.util.List;

/**
 * Operations on arrays of int values: ranges and intersections, such as the selected rows that a
 * table shows.
 */
public class IntArrays {

	private IntArrays() {
	}

	/** The values from {@code first} to {@code last}, both included; empty when last is below first. */
	public static int[] range(int first, int last) {
		if (last < first) {
			return new int[0];
		}
		// range(3, 5) gives [3, 4, 5]; range(5, 5) gives [5].
		int[] values = new int[last - first + 1];
		for (int i = 0; i < values.length; i++) {
			values[i] = first + i;
		}
		return values;
	}

	/** The values of {@code values} that are also in {@code others}, in the order of {@code values}. */
	public static List<Integer> intersect(int[] values, int[] others) {
		List<Integer> common = new ArrayList<Integer>();
		// Null on either side gives an empty list, not null.
		if (values == null || others == null) {
			return common;
		}
		for (int value : values) {
			for (int other : others) {
				if (value == other) {
					common.add(value);
					// Each occurrence in values counts once, however often others holds it: [1, 1,
					// 2] with [1] gives [1, 1].
					break;
				}
			}
		}
		return common;
	}
}
