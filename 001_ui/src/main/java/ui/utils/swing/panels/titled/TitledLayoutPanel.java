package ui.utils.swing.panels.titled;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.PanelBorder;
import ui.utils.swing.panels.LayoutPanel;

/** A layout panel with a title border; the title can be changed later. */
public class TitledLayoutPanel extends LayoutPanel {

	private static final long serialVersionUID = 1L;

	private final PanelBorder titleBorder;

	public TitledLayoutPanel(String title) {
		super();
		titleBorder = SwingUtils.createTitledBorder(title);
		setBorder(titleBorder);
	}

	public void setTitle(String title) {
		// The border holds the title, and changing it does not repaint on its own. The repaint
		// shows the new title.
		titleBorder.setTitle(title);
		repaint();
	}

	public String getTitle() {
		return titleBorder.getTitle();
	}
}
