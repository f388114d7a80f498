/*
 * Wraps a count of seconds as a Number that compares, hashes and tests equality by that count and
 * prints as hours, minutes and seconds.
 */
package ui.utils;

import java.text.DecimalFormat;

public class Displayable extends Number implements Comparable {
	private Long seconds;

	public Displayable(long seconds) {
		this.seconds = seconds;
	}

	public long getSeconds() {
		return seconds;
	}

	@Override
	public int hashCode() {
		return seconds.hashCode();
	}

	public int intValue() {
		return seconds.intValue();
	}

	public long longValue() {
		return seconds;
	}

	public float floatValue() {
		return seconds.floatValue();
	}

	public double doubleValue() {
		return seconds.doubleValue();
	}

	public int compareSeconds(Displayable c) {
		return seconds.compareTo(c.seconds);
	}

	public boolean equals(Object object) {
		// The other object's count is boxed from longValue, so two instances holding the same
		// number of seconds are equal.
		return object instanceof Displayable && seconds.equals(((Displayable)object).longValue());
	}

	@Override
	public String toString() {
		// 3725 seconds prints as 01:02:05; hours keep growing past 24, so 90000 prints as
		// 25:00:00.
		long totalSeconds = getSeconds();
		DecimalFormat format = new DecimalFormat();
		format.setMinimumIntegerDigits(2);
		format.setMaximumFractionDigits(0);
		int h = (int) (totalSeconds / 3600L);
		long t = totalSeconds % 3600L;
		int m = (int) (t / 60L);
		long s = t % 60L;
		return format.format(h) + ":" + format.format(m) + ":" + format.format(s);
	}

	@Override
	public int compareTo(Object o) {
		return compareSeconds((Displayable) o);
	}
}
