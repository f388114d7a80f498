/*
 * A radio button that keeps the row value it stands for separate from the label it shows;
 * ParamEditor writes getValue to the model when the button fires.
 */
package ui.frmwork.paramui;

import ui.frmwork.resources.Resource;
import ui.utils.swing.radio.ResourceRadioButton;

public class ParamRadioButton extends ResourceRadioButton {
	private String value;
	private String label;

	public ParamRadioButton(String value, String label, Resource res) {
		super(label, res);
		this.value = value;
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
