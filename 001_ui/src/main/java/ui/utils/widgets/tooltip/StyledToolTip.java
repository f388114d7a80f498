package ui.utils.widgets.tooltip;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JToolTip;

/**
 * A tooltip in a font and colors of its own, each of which may be null to keep that of the look
 * and feel.
 */
public class StyledToolTip extends JToolTip {

	private static final long serialVersionUID = 1L;

	public StyledToolTip(JComponent component, Font font, Color foreground, Color background) {
		// The tooltip is tied to this component; each null argument below keeps the look and
		// feel's value.
		setComponent(component);
		if (font != null) {
			setFont(font);
		}
		if (foreground != null) {
			setForeground(foreground);
		}
		if (background != null) {
			setBackground(background);
		}
	}
}
