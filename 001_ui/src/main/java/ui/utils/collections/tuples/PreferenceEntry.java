package ui.utils.collections.tuples;

import java.util.Objects;

import ui.utils.collections.entries.Entry;

/**
 * Three values kept together, as a preference entry keeps its key, value and flag (or any other
 * three). Equal when all three values are equal.
 */
public class PreferenceEntry<A, B, C> implements Entry<B> {

	/**
	 * The named getters below all read these three fields: getKey, getLeftMargin and
	 * getLevelOffset all give the first.
	 */
	private A first;
	private B second;
	private C third;

	public PreferenceEntry(A first, B second, C third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public A getFirst() {
		return first;
	}

	public B getSecond() {
		return second;
	}

	public C getThird() {
		return third;
	}

	// The three values under the names of a preference: its key, its value and its flag (whether
	// it is on, or its default), in that order.

	public A getKey() {
		return first;
	}

	/** The value of the entry: the second. */
	@Override
	public B getValue() {
		return second;
	}

	public C getFlag() {
		return third;
	}

	// The three values under the names of the entries of chart margins: left margin, centre
	// point and right margin, in that order.

	public A getLeftMargin() {
		return first;
	}

	public B getCenterPoint() {
		return second;
	}

	public C getRightMargin() {
		return third;
	}

	// The three values under the names of the offsets of a copied block: level, x and y.

	public A getLevelOffset() {
		return first;
	}

	public B getXOffset() {
		return second;
	}

	public C getYOffset() {
		return third;
	}

	/**
	 * Setters change equals and hashCode; an entry kept in a hash set or map must not be changed.
	 */
	public void setFirst(A first) {
		this.first = first;
	}

	public void setSecond(B second) {
		this.second = second;
	}

	public void setThird(C third) {
		this.third = third;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// A Triple with the same values is not equal, because the types differ.
		if (!(other instanceof PreferenceEntry)) {
			return false;
		}
		PreferenceEntry<?, ?, ?> entry = (PreferenceEntry<?, ?, ?>) other;
		return Objects.equals(first, entry.first) && Objects.equals(second, entry.second)
				&& Objects.equals(third, entry.third);
	}

	@Override
	public int hashCode() {
		// Matches equals: hashes the same three values, nulls included.
		return Objects.hash(first, second, third);
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ", " + third + ")";
	}
}
