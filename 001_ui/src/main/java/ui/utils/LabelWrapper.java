package ui.utils;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Holds a (multi-line) label at the top of a panel with a small margin, so that the label keeps
 * its natural height and wraps to the panel's width instead of being stretched over the area.
 */
public class LabelWrapper extends JPanel {

	private final JComponent label;

	public LabelWrapper(JComponent label) {
		super(new BorderLayout());
		this.label = label;
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setOpaque(false);
		// NORTH gives the label its preferred height and the full width; the rest of the panel
		// stays empty and transparent.
		add(label, BorderLayout.NORTH);
	}

	public JComponent getLabel() {
		return label;
	}
}
