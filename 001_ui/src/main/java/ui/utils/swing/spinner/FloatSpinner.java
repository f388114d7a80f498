package ui.utils.swing.spinner;

import javax.swing.SpinnerNumberModel;

import ui.frmwork.resources.Resource;

/**
 * A spinner of float values between a minimum and a maximum, in steps of a tenth (for values that
 * are written with a decimal point).
 */
public class FloatSpinner extends NumberSpinner {

	private static final long serialVersionUID = 1L;

	/** The step of the arrows. */
	public static final float STEP = 0.1F;

	public FloatSpinner(float value, float min, float max, Resource resource) {
		// The start is clamped because the model rejects one outside its bounds. For example 5
		// with a range of 0 to 1 starts at 1. Float boxes keep the model's values Floats.
		super(new SpinnerNumberModel(Float.valueOf(Math.max(min, Math.min(max, value))), Float.valueOf(min),
				Float.valueOf(max), Float.valueOf(STEP)), resource);
	}
}
