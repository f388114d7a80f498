package ui.utils.swing.fields;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Brings the number of a range field back into its range when the field loses the focus: a value
 * below the minimum becomes the minimum, one above the maximum the maximum, and text that is no
 * number the minimum.
 */
class RangeFocusListener extends FocusAdapter {

	@Override
	public void focusLost(FocusEvent e) {
		if (!(e.getComponent() instanceof RangeTextField)) {
			return;
		}
		RangeTextField field = (RangeTextField) e.getComponent();
		// Text that is no number counts as the minimum.
		int value = field.parseOrDefault(field.getMin());
		int clamped = Math.max(field.getMin(), Math.min(field.getMax(), value));
		String text = Integer.toString(clamped);
		// Commas and outer spaces are ignored in this compare: "1,000" for 1000 stays as typed,
		// and no edit is made.
		if (!text.equals(field.getText().trim().replace(",", ""))) {
			field.setText(text);
		}
	}
}
