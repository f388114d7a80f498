/*
 * Resource label that the text constructor draws vertically, with style methods that recolour it
 * for a selected or a highlighted state. Each style method sets a background from Colors and a red
 * foreground when its flag is true, black otherwise.
 */
package ui.utils.swing.label;

import java.awt.Color;

import javax.swing.JLabel;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

public class RotatedResourceLabel extends ResourceJideLabel {

	public RotatedResourceLabel(Resource r) {
		super(r);
	}
	
	public RotatedResourceLabel(String text, Resource r) {
		super(text, r);
		// Opaque so the backgrounds from the style methods paint; setClockwise(false) turns the
		// text counter-clockwise. The resource-only constructor sets none of this.
		setOpaque(true);
		setOrientation(VERTICAL);
		setClockwise(false);
		setBorder(SwingUtils.createEmptyBorder(2, 1, 1, 3));		
		setHorizontalTextPosition(JLabel.CENTER);
		setHorizontalAlignment(JLabel.TRAILING);
	}

	public boolean isEmptyText() {
		return !StringUtils2.isValid(getText());
	}

	public void setSelectedStyle(boolean showLabel) {
		setBackground(Colors.getSelectionBackground());
		
		if (showLabel)
			setForeground(Color.red);
		else
			setForeground(Color.black);
	}

	public void setHighlightStyle(boolean highlight) {
		setBackground(Colors.getHighlightBackground());
		
		if (highlight)
			setForeground(Color.red);
		else
			setForeground(Color.black);
	}
}
