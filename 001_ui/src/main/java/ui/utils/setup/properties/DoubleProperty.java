package ui.utils.setup.properties;

import ui.utils.setup.props.Property2;

/**
 * A property whose value is a number with a fraction, between a least and a greatest value: a
 * value outside them is taken as the nearest of the two.
 */
public class DoubleProperty extends Property2 {

	private final double minimum;
	private final double maximum;

	public DoubleProperty(String name, String description, String category, double value, double minimum, double maximum) {
		// Starts at null so the initial value goes through setValue and is kept between the limits
		// too.
		super(name, description, category, Double.class, null);
		this.minimum = minimum;
		this.maximum = maximum;
		setValue(value);
	}

	/** Takes a number or its text, kept between the limits; null or a text that is no number leaves the value. */
	@Override
	public void setValue(Object value) {
		Double number = null;
		if (value instanceof Number) {
			// Any Number is taken; an Integer 3 becomes 3.0.
			number = ((Number) value).doubleValue();
		} else if (value != null) {
			try {
				// Surrounding blanks are trimmed, so " 2.5 " is taken as 2.5.
				number = Double.valueOf(value.toString().trim());
			} catch (NumberFormatException e) {
				return;
			}
		}
		if (number == null) {
			return;
		}
		// Limits the wrong way round (an unbounded option gives 0 and 0) are not applied.
		if (minimum < maximum) {
			// Example: with limits 0 and 10, 12 gives 10 and -1 gives 0.
			number = Math.max(minimum, Math.min(maximum, number));
		}
		super.setValue(number);
	}

	@Override
	protected Property2 newCopy() {
		// The 0 is kept between the limits first, then copy() overwrites it.
		return new DoubleProperty(getName(), getDescription(), getCategory(), 0, minimum, maximum);
	}
}
