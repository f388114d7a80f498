/*
 * A combo box of ComboItems listing the values a parameter's row allows, with the row's current
 * value selected. The items come from the row's discrete value/label pairs or from a numeric min
 * to max range stepped by one. updateValue rebuilds the items and selects the current value again
 * after the row changes.
 */
package ui.frmwork.paramui;

import ui.frmwork.HXGuiParam;
import ui.frmwork.NetworkRow;
import ui.frmwork.PairStrStrVector;
import ui.frmwork.ValueParser;
import ui.frmwork.StringPair;
import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

public class ValueComboBox extends BlockDesignComboBoxBase {

	private HXGuiParam param;

	public ValueComboBox(HXGuiParam param, Resource res) {
		super(res);
		this.param = param;
		initialize();
	}

	private void initialize() {
		NetworkRow row = param.getRow();
		// With no range type the existing items stay, and the current value is added when no item
		// holds it.
		if (row.getRangeType() != NetworkRow.NONE) {
			this.removeAllItems();

			if (row.getRangeType() == NetworkRow.DISCRETE) {
				PairStrStrVector pairList = row.getDiscreteValues();
				for (int i = 0; i < pairList.size(); i++) {
					StringPair pair = pairList.get(i);
					// Mark the list item by key but show the value instead.
					this.addItem(new ComboItem(pair.getFirst(), pair.getSecond()));
				}
			} else if (row.getValueType() == NetworkRow.DOUBLE) {
				// Steps by 1.0 from min, so min 0.5 and max 2.0 give 0.5 and 1.5. The items hold
				// Double values, so handleEvent writes text such as "1.5".
				double min = ValueParser.parseDouble(row.getMinValue());
				double max = ValueParser.parseDouble(row.getMaxValue());
				for (double i = min; i <= max; i += 1.0) {
					this.addItem(new ComboItem(i, Double.toString(i)));
				}
			} else {
				// Whole-number items store the same decimal text as their value and as their
				// label.
				long min = ValueParser.parseLong(row.getMinValue());
				long max = ValueParser.parseLong(row.getMaxValue());
				for (long i = min; i <= max; i += 1L) {
					String numStr = String.format("%d", i);
			        this.addItem(new ComboItem(numStr, numStr));
				}
			}
		}

		// When the list is empty, or when there is no range and no kept item holds the row value,
		// the current value is added as its own item so that it can be shown and selected.
		if (this.getItemCount() < 1 || (row.getRangeType() == NetworkRow.NONE && !hasValue(row.getValue()))) {
			this.addItem(new ComboItem(row.getValue(), row.getValue()));
		}

		selectCurrentValue();
	}

	/**
	 * Rebuilds the items from the row and selects its value again.
	 */
	protected void updateValue() {
		initialize();
		selectCurrentValue();
	}

	private boolean hasValue(Object value) {
		for (Object item : this.getItemSet()) {
			if (((ComboItem) item).getValue().toString().equals(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares each item's value, as text, with the row value; when several items match, the last
	 * one stays selected.
	 */
	private void selectCurrentValue() {
		for (Object item : this.getItemSet()) {
			if (((ComboItem) item).getValue().toString().equals(param.getRow().getValue())) {
				this.setSelectedItem(item);
			}
		}
	}
}
