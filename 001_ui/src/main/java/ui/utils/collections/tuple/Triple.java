/*
 * Holds three values fixed by the constructor; equals, hashCode and toString all read the same
 * three fields, so equal triples hash alike.
 */
package ui.utils.collections.tuple;

import java.util.Objects;

/**
 * Three values kept together. Equal when all three values are equal.
 */
public class Triple<A, B, C> {

	private final A first;
	private final B second;
	private final C third;

	public Triple(A first, B second, C third) {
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

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// Type arguments are erased at run time, so any Triple with equal values matches, whatever
		// its declared types.
		if (!(other instanceof Triple)) {
			return false;
		}
		Triple<?, ?, ?> t = (Triple<?, ?, ?>) other;
		return Objects.equals(first, t.first) && Objects.equals(second, t.second) && Objects.equals(third, t.third);
	}

	@Override
	public int hashCode() {
		// Objects.hash takes null values without failing.
		return Objects.hash(first, second, third);
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ", " + third + ")";
	}
}
