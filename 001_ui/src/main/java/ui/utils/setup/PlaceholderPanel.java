package ui.utils.setup;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;

/**
 * The empty side panel of wizards when their graphic cannot be shown: it keeps the width that the
 * graphic would take.
 */
public class PlaceholderPanel extends JPanel {

	/**
	 * Only the width is fixed. The height stays the layout's preferred one, so the panel takes the
	 * same room as the wizard graphic would.
	 */
	private static final long serialVersionUID = 1L;

	/** The width of the panel, before scaling (that of the wizard graphic). */
	private static final int WIDTH = 160;

	public PlaceholderPanel(LayoutManager layout) {
		super(layout);
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		return new Dimension(SwingUtils.scale(WIDTH), size.height);
	}
}
