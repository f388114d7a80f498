package ui.utils.collections.tuples;

import java.util.Objects;

/**
 * Two values kept together. Either may be null. Equal when both values are equal.
 */
public class Pair<A, B> {

	/**
	 * Not final: setters change equals and hashCode, so a pair kept in a hash set or used as a map
	 * key must not be changed.
	 */
	private A first;
	private B second;

	/**
	 * Both values null until set.
	 */
	public Pair() {
	}

	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	public static <A, B> Pair<A, B> of(A first, B second) {
		return new Pair<>(first, second);
	}

	public A getFirst() {
		return first;
	}

	public B getSecond() {
		return second;
	}

	public A first() {
		return first;
	}

	public B second() {
		return second;
	}

	public A left() {
		return first;
	}

	public B right() {
		return second;
	}

	/** The first value, when the pair is read as a key and its value. */
	public A getKey() {
		return first;
	}

	/** The second value, when the pair is read as a key and its value. */
	public B getValue() {
		return second;
	}

	public void setFirst(A first) {
		this.first = first;
	}

	public void setSecond(B second) {
		this.second = second;
	}

	public boolean hasFirst() {
		return first != null;
	}

	public boolean hasSecond() {
		return second != null;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// Any Pair subclass compares by values only, so a Tuple equals a KeyValue with the same
		// values.
		if (!(other instanceof Pair)) {
			return false;
		}
		Pair<?, ?> pair = (Pair<?, ?>) other;
		return Objects.equals(first, pair.first) && Objects.equals(second, pair.second);
	}

	@Override
	public int hashCode() {
		return Objects.hash(first, second);
	}

	@Override
	public String toString() {
		// For example "(a, null)".
		return "(" + first + ", " + second + ")";
	}
}
