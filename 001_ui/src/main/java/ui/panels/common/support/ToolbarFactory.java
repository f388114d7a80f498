package ui.panels.common.support;

import ui.panel.selection.ListPanelBase;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.toolbar.Toolbar;

/**
 * Puts the buttons that every table panel has on the panel's toolbar: the toggle of the panel's
 * search field (see ListPanelBase.install).
 */
public final class ToolbarFactory {

	/**
	 * Static helpers only; never instantiated.
	 */
	private ToolbarFactory() {
	}

	/**
	 * Adds the default buttons of the panel to the toolbar: the search toggle, which shows and
	 * hides the panel's filter field and is selected at first when asked.
	 *
	 * @param panel    the panel whose table the buttons act on
	 * @param toolbar  the toolbar of the panel
	 * @param owner    the listener of the buttons
	 * @param helpKey  the key the buttons' settings and help are kept under
	 * @param selected whether the search field is shown at first
	 * @return the search toggle
	 */
	public static ParamWidget addDefaultButtons(Object panel, Toolbar toolbar, Object owner, String helpKey,
			boolean selected) {
		// Only forwards: the buttons, their settings and what selected does are
		// ListPanelBase.install's. The panel is passed as a plain Object.
		return ListPanelBase.install(panel, toolbar, owner, helpKey, selected);
	}
}
