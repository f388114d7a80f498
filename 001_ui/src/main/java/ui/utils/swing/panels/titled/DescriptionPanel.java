package ui.utils.swing.panels.titled;

import java.awt.LayoutManager;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;

/**
 * A panel under a title (the title border of the forms) that holds a description: its parts are
 * laid out by the layout it is given.
 */
public class DescriptionPanel extends LayoutPanel {

	private static final long serialVersionUID = 1L;

	public DescriptionPanel(String title, LayoutManager layout) {
		super(layout);
		// The title is drawn by the border, so the layout places only the parts inside it.
		setBorder(SwingUtils.createTitledBorder(title));
	}
}
