package ui.utils.setup.properties;

import ui.utils.setup.props.Property2;

/**
 * A property whose value is a whole number between a least and a greatest value: a value outside
 * them is taken as the nearest of the two.
 */
public class IntegerProperty extends Property2 {

	private final int minimum;
	private final int maximum;

	public IntegerProperty(String name, String description, String category, int value, int minimum, int maximum) {
		// Starts at null so the initial value goes through setValue and is kept between the limits
		// too.
		super(name, description, category, Integer.class, null);
		this.minimum = minimum;
		this.maximum = maximum;
		setValue(value);
	}

	/** Takes a number or its text, kept between the limits; null or a text that is no number leaves the value. */
	@Override
	public void setValue(Object value) {
		Integer number = null;
		if (value instanceof Number) {
			// intValue drops the fraction, so 2.9 gives 2. A long outside the int range wraps.
			number = ((Number) value).intValue();
		} else if (value != null) {
			try {
				// Text with a fraction, such as "2.5", throws here and leaves the value as it was.
				number = Integer.valueOf(value.toString().trim());
			} catch (NumberFormatException e) {
				return;
			}
		}
		if (number == null) {
			return;
		}
		// Limits the wrong way round (an unbounded option gives 0 and 0) are not applied.
		if (minimum < maximum) {
			// Example: with limits 1 and 100, 0 gives 1 and 250 gives 100.
			number = Math.max(minimum, Math.min(maximum, number));
		}
		super.setValue(number);
	}

	@Override
	protected Property2 newCopy() {
		// The 0 is kept between the limits first, then copy() overwrites it.
		return new IntegerProperty(getName(), getDescription(), getCategory(), 0, minimum, maximum);
	}
}
