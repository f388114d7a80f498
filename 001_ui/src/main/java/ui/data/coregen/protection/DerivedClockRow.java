/*
 * Computes one clock's output frequency label by taking ClockRow's product, optionally halving it,
 * and dividing by the multiplier value.
 */
package ui.data.coregen.protection;

import ui.utils.TextUtils;
import ui.utils.swing.label.ResourceLabel;

class DerivedClockRow extends ClockRow {

	/**
	 * The divisor is held in this class's own field, which hides ClockRow's; the inherited one is
	 * null because null is passed to super, so ClockRow's divisor parse is skipped.
	 */
	protected ParamInfo multiplierField;
	protected ParamInfo divisorField;
	final AdvancedClockPanel outer;

	public DerivedClockRow(AdvancedClockPanel clockPanel, ParamInfo b3Multiplier,
			ParamInfo b3Selector, ParamInfo b3Add, ParamInfo b3RefSelect,
			ParamInfo b3Divisor, ParamInfo b3Base, ResourceLabel b3) { 
		super(clockPanel, b3Base, b3Selector, b3Add, b3RefSelect, null, b3);
		outer = clockPanel;
		multiplierField = b3Multiplier;
		divisorField = b3Divisor;
		
	}

	// recompute the output frequency from the displayed fields
	@Override
	public void updateOutput() {
		// Same product as ClockRow, halved when the divisor value is 1 and then divided by the
		// multiplier, e.g. 1500.0 halved to 750.0 over 3 gives 250.0. A multiplier that
		// TextUtils.isNumeric rejects leaves the old text; a multiplier of 0 gives Infinity
		// through float division rather than an exception.
		try {
			float f1 = 0.0f;
			if (Integer.parseInt(selectorField.getCurrentValue()) == 1)
				f1 = Float.parseFloat(baseField.getCurrentValue())
						+ Float.parseFloat(addField.getCurrentValue());
			else
				f1 = Integer.parseInt(baseField.getCurrentValue());

			int i = 0;
			if (divisorField != null) {
				i = Integer.parseInt(divisorField.getCurrentValue());
			}

			float f3 = f1 * outer.refClockFreq(refSelectField.getCurrentValue());
			float f2 = f3;
			if (i == 1)
				f2 = f3 / 2.0f;
			if (TextUtils.isNumeric(multiplierField
					.getCurrentValue())) {
				int j = Integer
						.parseInt(multiplierField.getCurrentValue());
				outputLabel.setText(Float.toString(f2 / j));
			}
			outputLabel.setEnabled(false);
		} catch (NumberFormatException nfe) {
			// just ignore
		}
	}
}
