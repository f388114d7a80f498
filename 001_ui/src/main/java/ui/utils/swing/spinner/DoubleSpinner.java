package ui.utils.swing.spinner;

import javax.swing.SpinnerNumberModel;

import ui.frmwork.resources.Resource;

/**
 * A spinner of double values between a minimum and a maximum, in whole steps (for values that are
 * written without a decimal point); null bounds leave that side open.
 */
public class DoubleSpinner extends NumberSpinner {

	private static final long serialVersionUID = 1L;

	public DoubleSpinner(Double value, Double min, Double max, Resource resource) {
		// A null value starts at 0.0, then is clamped. Without that, the model would reject a
		// start outside its bounds.
		super(new SpinnerNumberModel(clamp(value == null ? 0.0 : value.doubleValue(), min, max), min, max,
				Double.valueOf(1.0)), resource);
	}

	/**
	 * A null bound leaves its side open. For example 12.0 with a max of 10.0 gives 10.0.
	 */
	private static Double clamp(double value, Double min, Double max) {
		if (min != null && value < min.doubleValue()) {
			value = min.doubleValue();
		}
		if (max != null && value > max.doubleValue()) {
			value = max.doubleValue();
		}
		return Double.valueOf(value);
	}
}
