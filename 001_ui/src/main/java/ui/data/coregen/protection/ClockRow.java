/*
 * Computes one clock's VCO frequency label: the base value, plus the add value when the selector
 * is 1, times the reference frequency that AdvancedClockPanel.refClockFreq resolves from the
 * reference-select value.
 */
package ui.data.coregen.protection;

import ui.utils.swing.label.ResourceLabel;

class ClockRow {

	protected ParamInfo baseField;
	protected ResourceLabel outputLabel;
	protected ParamInfo selectorField;
	protected ParamInfo addField;
	protected ParamInfo divisorField;
	protected ParamInfo refSelectField;
	final AdvancedClockPanel outer;

	public ClockRow(AdvancedClockPanel clockPanel, ParamInfo base, ParamInfo selector, ParamInfo add,
			ParamInfo refSelect, ParamInfo divisor, ResourceLabel output) {
		outer = clockPanel;
		baseField = base;
		selectorField = selector;
		addField = add;
		divisorField = divisor;
		outputLabel = output;
		refSelectField = refSelect;
	}

	/**
	 * With selector 1, base 30 and add 0.5 are summed as floats, so a 50.0 reference gives 1525.0;
	 * otherwise base must be a whole number, so "30.5" throws. Any NumberFormatException,
	 * including one from a non-integer divisor value, leaves the label text unchanged.
	 */
	public void updateOutput() {
		try {
			float f1 = 0.0f;
			if (Integer.parseInt(selectorField.getCurrentValue()) == 1)
				f1 = Float.parseFloat(baseField.getCurrentValue())
						+ Float.parseFloat(addField.getCurrentValue());
			else
				f1 = Integer.parseInt(baseField.getCurrentValue());
			float f2 = outer.refClockFreq(refSelectField.getCurrentValue());

			int divide_by_2 = 0;
			if (divisorField != null)
				divide_by_2 = Integer.parseInt(divisorField.getCurrentValue());

    		outputLabel.setText(Float.toString(f1 * f2));
			outputLabel.setEnabled(false);
		} catch (NumberFormatException nfe) {
			// just ignore
		}
	}
}
