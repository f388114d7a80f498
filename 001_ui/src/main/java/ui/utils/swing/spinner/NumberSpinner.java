package ui.utils.swing.spinner;

import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

import ui.frmwork.resources.Resource;

/**
 * A spinner of decimal numbers, known by a resource. Values given as float or text are stored in
 * the number class of its model (a double model keeps doubles), so the model's steps and bounds
 * keep working.
 */
public class NumberSpinner extends IntSpinner {

	private static final long serialVersionUID = 1L;

	public NumberSpinner(SpinnerModel model, Resource resource) {
		super(model, resource);
	}

	/** A spinner from min to max in steps of step, starting at value (clamped to the range). */
	public NumberSpinner(double value, double min, double max, double step, Resource resource) {
		// This model holds Doubles. The start is clamped so that the model accepts it.
		this(new SpinnerNumberModel(Math.max(min, Math.min(max, value)), min, max, step), resource);
	}

	/** The value as a Float; null when it is not a number. */
	public Float getFloatValue() {
		Object value = getValue();
		// Unlike getDoubleValue, a missing value gives null, and a double may lose precision as a
		// float.
		return value instanceof Number ? Float.valueOf(((Number) value).floatValue()) : null;
	}

	/** The value as a double; 0 when it is not a number. */
	public double getDoubleValue() {
		Object value = getValue();
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public void setValue(float value) {
		setNumber(value);
	}

	public void setValue(double value) {
		setNumber(value);
	}

	@Override
	public void setValue(int value) {
		// Overridden so int values also keep the model's number class instead of always becoming
		// Integer.
		setNumber(value);
	}

	/** Sets the value from its text; text that is not a number is refused (nothing changes). */
	@Override
	public void setValue(String value) {
		if (value == null) {
			return;
		}
		try {
			// parseDouble accepts forms like "1e3" as well as plain decimals.
			setNumber(Double.parseDouble(value.trim()));
		} catch (NumberFormatException e) {
			return;
		}
	}

	/** Stores the number in the number class of the model's current value. */
	private void setNumber(double number) {
		// The class comes from the current value. Integer and Long round half up: 2.5 gives 3,
		// -2.5 gives -2. Double, or no value, stores a Double.
		Object current = getValue();
		Object value;
		if (current instanceof Float) {
			value = Float.valueOf((float) number);
		} else if (current instanceof Integer) {
			value = Integer.valueOf((int) Math.round(number));
		} else if (current instanceof Long) {
			value = Long.valueOf(Math.round(number));
		} else {
			value = Double.valueOf(number);
		}
		super.setValue(value);
	}
}
