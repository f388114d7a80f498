package ui.utils.collections.tuples;

import java.util.Objects;

/**
 * Four values kept together. Read as a routing record, the first is the target (a net), the
 * second the term it is routed from, the third the nodes of the route and the fourth its path.
 */
public class ValueRecord<A, B, C, D> {

	/**
	 * Not final: setters change equals and hashCode, so a record kept in a hash set or map must
	 * not be changed.
	 */
	private A first;
	private B second;
	private C third;
	private D fourth;

	public ValueRecord(A first, B second, C third, D fourth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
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

	public D getFourth() {
		return fourth;
	}

	// The four values under the names of a utilization record: resource name, used, available
	// and percent used, in that order.

	public A getName() {
		// getName and getTarget both return this first field; the two readings share storage.
		return first;
	}

	public B getUsed() {
		return second;
	}

	public C getAvailable() {
		return third;
	}

	public D getPercent() {
		return fourth;
	}

	public void setFirst(A first) {
		this.first = first;
	}

	public void setSecond(B second) {
		this.second = second;
	}

	public void setThird(C third) {
		this.third = third;
	}

	public void setFourth(D fourth) {
		this.fourth = fourth;
	}

	/**
	 * The same field as getName; only the reading differs.
	 */
	public A getTarget() {
		return first;
	}

	public B getTerm() {
		return second;
	}

	public C getNodes() {
		return third;
	}

	public D getPath() {
		return fourth;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// Only ValueRecords compare equal, even against other tuples with the same values.
		if (!(other instanceof ValueRecord)) {
			return false;
		}
		ValueRecord<?, ?, ?, ?> r = (ValueRecord<?, ?, ?, ?>) other;
		return Objects.equals(first, r.first) && Objects.equals(second, r.second) && Objects.equals(third, r.third)
				&& Objects.equals(fourth, r.fourth);
	}

	@Override
	public int hashCode() {
		// Matches equals: hashes the same four values, nulls included.
		return Objects.hash(first, second, third, fourth);
	}

	@Override
	public String toString() {
		// For example "(n, 3, null, p)".
		return "(" + first + ", " + second + ", " + third + ", " + fourth + ")";
	}
}
