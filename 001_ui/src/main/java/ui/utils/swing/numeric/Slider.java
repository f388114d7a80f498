package ui.utils.swing.numeric;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.spinner.SpinnerRow;

/**
 * The number row that a form adds for a value with a range (FormBuilder.addSlider): a spinner row
 * whose spinner steps by 1 when the value has units and by hundredths when it has none, with the
 * units (the suffix) after it.
 */
public class Slider extends SpinnerRow {

	private static final long serialVersionUID = 1L;

	public Slider(float value, float min, float max, String suffix, Resource resource) {
		// A suffix that StringUtils2.isValid accepts means units and a step of 1; without one the
		// step is 0.01.
		super(value, min, max, StringUtils2.isValid(suffix) ? 1.0F : 0.01F, suffix, resource);
	}

	/** The value of the spinner (0 when it holds no number). */
	public float getValue() {
		Float value = getSpinner().getFloatValue();
		// An empty spinner reads as 0, the same as a real 0.
		return value == null ? 0 : value.floatValue();
	}

	public void setValue(float value) {
		getSpinner().setValue(value);
	}

	public void addChangeListener(javax.swing.event.ChangeListener listener) {
		getSpinner().addChangeListener(listener);
	}
}
