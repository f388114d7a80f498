package ui.utils.lnf;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * The look of combo boxes: a flat arrow button in the background of the field, without a frame of
 * its own.
 */
public class HSyntheticaComboBoxUI extends BasicComboBoxUI {

	public static ComponentUI createUI(JComponent c) {
		return new HSyntheticaComboBoxUI();
	}

	@Override
	protected JButton createArrowButton() {
		Color background = UIManager.getColor("ComboBox.background");
		Color shadow = UIManager.getColor("controlShadow");
		Color arrow = UIManager.getColor("ComboBox.foreground");
		// The highlight is the field's background, so the button shows no bright edge against the
		// field; the arrow falls back to dark gray.
		BasicArrowButton button = new BasicArrowButton(SwingConstants.SOUTH, background, shadow,
				arrow != null ? arrow : Color.DARK_GRAY, background);
		button.setBorder(BorderFactory.createEmptyBorder());
		// The name BasicComboBoxUI gives its own arrow button, kept for code that finds the button
		// by it.
		button.setName("ComboBox.arrowButton");
		return button;
	}
}
