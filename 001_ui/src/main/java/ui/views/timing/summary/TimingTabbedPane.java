package ui.views.timing.summary;

import java.awt.Insets;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

/**
 * TabbedPane that uses the default insets.
 */
class TimingTabbedPane extends TabbedPane {

	/** Host panel. */
	final ProjectSummaryTimingPanel panel;

	/**
	 * Construct timing fields tabbed pane.
	 *
	 * @param panel Host panel.
	 * @param tooltip Resource providing tooltip text.
	 */
	TimingTabbedPane(ProjectSummaryTimingPanel panel, Resource tooltip) {
		// The tooltip resource is handed to the base pane.
		super(tooltip);
		this.panel = panel;
	}

	/**
	 * Insets are fixed to the shared default so this pane lines up with the host panel, which also
	 * uses the default insets.
	 */
	@Override
    public Insets getInsets() {
		// Get standard inset values.
		return SwingUtils.getDefaultInsets();
	}
}
