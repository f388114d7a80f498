/*
 * Builds one radio button for each allowed value of a parameter's row and lays them out in a
 * FormBuilder column or row. All buttons share one ButtonGroup, so only one stays selected. Each
 * button reports to the given listener, and updateValue selects the button whose value matches the
 * row.
 */
package ui.frmwork.paramui;

import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.ButtonGroup;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.HXGuiParam;
import ui.frmwork.NetworkRow;
import ui.frmwork.PairStrStrVector;
import ui.frmwork.ValueParser;
import ui.frmwork.StringPair;

public class ParamRadioGroup extends FormBuilder {

	private HXGuiParam param;
	private ButtonGroup group;
	private ActionListener listener;

	public ParamRadioGroup(HXGuiParam param, ActionListener listener) {
		super(false);
		this.param = param;
		this.listener = listener;
		this.initialize();
	}

	private void initialize() {
		this.group = new ButtonGroup();
		NetworkRow row = this.param.getRow();
		boolean verticalLayout = this.param.isVerticalLayout();
		// With range type NONE no buttons are made and the group stays empty.
		if (row.getRangeType() != NetworkRow.NONE) {

			if (row.getRangeType() == NetworkRow.DISCRETE) {
				PairStrStrVector pairList = row.getDiscreteValues();
				int posIdx = 0;
				for (int i = 0; i < pairList.size(); i++) {
					StringPair pair = pairList.get(i);
					// Each discrete pair gives the stored value first and the shown label second.
					ParamRadioButton rb = new ParamRadioButton(pair.getFirst(), pair.getSecond(), null);
					rb.addActionListener(this.listener);
					this.group.add(rb);

					if (verticalLayout) {
						this.addComponentRow(0, posIdx++, rb, false);
					} else {
						this.addComponentRow(posIdx++, 0, rb, false);
					}
				}
			} else {
				// Any other range type lists every whole number from min to max inclusive; for
				// example, min 1 and max 3 give the buttons "1", "2" and "3".
				long min = ValueParser.parseLong(row.getMinValue());
				long max = ValueParser.parseLong(row.getMaxValue());
				int posIdx = 0;
				for (long i = min; i <= max; i += 1L) {
					String numStr = String.format("%d", i);
					ParamRadioButton rb = new ParamRadioButton(numStr, numStr, null);
					rb.addActionListener(this.listener);
					this.group.add(rb);
					if (verticalLayout) {
						this.addComponentRow(0, posIdx++, rb, true);
					} else {
						this.addComponentRow(posIdx++, 0, rb, true);
					}
				}
			}
		}
		this.updateValue();
	}

	/**
	 * Only selects buttons; when no value matches the row, the earlier selection stays as it is.
	 */
	protected void updateValue() {
		for (Enumeration e = this.group.getElements(); e.hasMoreElements();) {
			ParamRadioButton rb = (ParamRadioButton) e.nextElement();
			if (rb.getValue().equals(this.param.getRow().getValue())) {
				rb.setSelected(true);
			}
		}
	}
}
