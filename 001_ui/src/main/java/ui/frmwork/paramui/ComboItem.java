/*
 * Pairs a stored value with the text a combo box shows; toString returns the label, so the box
 * displays the label and not the value.
 */
package ui.frmwork.paramui;

public class ComboItem {
	private Object value;
	private String label;

	public ComboItem(Object value, String label) {
		this.value = value;
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Object getValue() {
		return this.value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public String toString() {
		return label;
	}
}
