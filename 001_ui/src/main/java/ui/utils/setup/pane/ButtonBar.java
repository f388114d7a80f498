package ui.utils.setup.pane;

import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;

/**
 * The row of small buttons in the title bar of a pane, to its right end: transparent, so that the
 * title bar's background shows through, with a small gap between the buttons.
 */
public class ButtonBar extends JPanel {

	private static final long serialVersionUID = 1L;

	public ButtonBar() {
		// Buttons align to the right end, with a scaled 2-pixel gap between them and no vertical
		// gap.
		super(new FlowLayout(FlowLayout.TRAILING, SwingUtils.scale(2), 0));
		setOpaque(false);
	}

	/**
	 * Adds a button at the position given (0 puts it before all the others; a position past the
	 * end, or -1, after them).
	 */
	public void addButton(AbstractButton button, int index) {
		// A button that is not focusable leaves the keyboard focus where it was when clicked.
		button.setFocusable(false);
		button.setOpaque(false);
		// Negative positions and positions past the end become -1, which Container.add takes as
		// the end.
		add(button, index < 0 || index > getComponentCount() ? -1 : index);
		revalidate();
		repaint();
	}
}
