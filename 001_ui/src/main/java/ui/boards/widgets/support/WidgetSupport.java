package ui.boards.widgets.support;

import ui.panel.selection.ListPanelBase;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.toolbar.Toolbar;

/**
 * The search toggle of a table view's toolbar: {@link #createWidget} puts it on the toolbar and
 * {@link #attachWidget} makes it show and hide the filter field of the view's list panel.
 */
public final class WidgetSupport {

	private WidgetSupport() {
	}

	/** Adds the search toggle to the toolbar (not selected); the owner takes its shortcut. */
	public static ParamWidget createWidget(Toolbar toolbar, Object owner, String helpKey) {
		// The last argument starts the toggle unselected, so the filter is hidden until the user
		// turns it on.
		return ListPanelBase.addSearchToggle(toolbar, owner, helpKey, false);
	}

	/** Makes the toggle show the filter of the panel (or of the list panel it holds) while selected. */
	public static void attachWidget(ParamWidget widget, Object panel) {
		ListPanelBase.bindSearchToggle(widget, panel);
	}
}
