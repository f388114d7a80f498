package ui.utils.swing.spinner;

import javax.swing.SpinnerNumberModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.numeric.FloatField;

/**
 * The spinner of a spinner row: a float value between a minimum and a maximum in steps of a given
 * size. Its text field shows what is typed until it is committed.
 */
public class SpinnerField extends NumberSpinner implements FloatField {

	private static final long serialVersionUID = 1L;

	public SpinnerField(float value, float min, float max, float step, Resource resource) {
		// Float bounds and step make the model hold Floats, which setNumber then keeps.
		super(new SpinnerNumberModel(Float.valueOf(Math.max(min, Math.min(max, value))), Float.valueOf(min),
				Float.valueOf(max), Float.valueOf(step)), resource);
	}

	/** The text typed in the field (not yet committed, maybe). */
	public String getText() {
		// With no text field, the current value's text is returned instead.
		return getTextField() != null ? getTextField().getText() : String.valueOf(getValue());
	}
}
