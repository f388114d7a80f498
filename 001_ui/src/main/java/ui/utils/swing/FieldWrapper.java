package ui.utils.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;

/**
 * An input field with a label after it: the allowed range ("[min - max]") or the unit of the
 * value. The label takes the field's resource, so it shows the same tooltip.
 */
public class FieldWrapper extends JPanel {

	private final JComponent field;
	private final ResourceLabel label;

	/** A field with its allowed range after it. */
	public FieldWrapper(JComponent field, String minText, String maxText, Resource resource) {
		// For min "0" and max "255" the label reads "[0 - 255]".
		this(field, "[" + minText + " - " + maxText + "]", resource);
	}

	/** A field with a unit (or any other short text) after it. */
	public FieldWrapper(JComponent field, String text, Resource resource) {
		// 4 is the horizontal gap between field and label, before scaling.
		super(new BorderLayout(SwingUtils.scale(4.0F), 0));
		this.field = field;
		// A null text gives an empty label.
		this.label = new ResourceLabel(text != null ? text : "", resource);
		setOpaque(false);
		add(field, BorderLayout.CENTER);
		add(label, BorderLayout.EAST);
	}

	public JComponent getField() {
		return field;
	}

	public ResourceLabel getLabel() {
		return label;
	}

	/** Fixes the preferred widths of the field and of the label after it, so rows line up. */
	public void setColumnWidths(int fieldWidth, int labelWidth) {
		// Keeps each current preferred height. The widths stay fixed until set again.
		field.setPreferredSize(new Dimension(fieldWidth, field.getPreferredSize().height));
		label.setPreferredSize(new Dimension(labelWidth, label.getPreferredSize().height));
		revalidate();
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Field and label follow, so the label greys out with the field.
		super.setEnabled(enabled);
		field.setEnabled(enabled);
		label.setEnabled(enabled);
	}
}
