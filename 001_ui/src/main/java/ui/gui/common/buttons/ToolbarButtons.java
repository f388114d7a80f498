package ui.gui.common.buttons;

import ui.panel.selection.ListPanelBase;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.toolbar.Toolbar;

/**
 * The buttons that the toolbars of the views put first: the toggle of the search field of the
 * view's tree or table (see ListPanelBase.install).
 */
public final class ToolbarButtons {

	/**
	 * Only static methods; no instances are made.
	 */
	private ToolbarButtons() {
	}

	/**
	 * Adds the search toggle of the component (a tree or table that can be filtered) to the
	 * toolbar, its settings and help kept under the key.
	 */
	public static ParamWidget createToolbarButton(Object component, Toolbar toolbar, Object owner, String helpKey) {
		// Nothing is added here: the widget and its placement are wholly those of
		// ListPanelBase.install.
		return ListPanelBase.install(component, toolbar, owner, helpKey);
	}
}
