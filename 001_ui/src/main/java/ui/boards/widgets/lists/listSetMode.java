package ui.boards.widgets.lists;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.boards.widgets.CommandListPanel;
import ui.frmwork.resources.Resource;
import ui.utils.swing.toolbar.Toolbar;

/**
 * Puts the actions of a command list on its toolbar: copy the selected commands and select all
 * rows.
 */
public final class listSetMode {

	private listSetMode() {
	}

	/**
	 * Adds the list actions of the panel to the toolbar.
	 *
	 * @param panel the list panel the actions work on
	 * @param toolbar the toolbar to add to
	 * @param owner the owner of the toolbar (its shortcuts)
	 * @param helpKey the key of the toolbar's help
	 * @param separator whether a separator comes before the actions
	 */
	public static void addListActions(final CommandListPanel panel, Toolbar toolbar, Object owner, String helpKey,
			boolean separator) {
		// Adds nothing unless both the panel and the toolbar are given.
		if (panel == null || toolbar == null)
			return;
		if (separator)
			toolbar.addSeparator();
		Action copy = panel.getCopyAction();
		// A panel without a copy action gets only Select All.
		if (copy != null)
			toolbar.addAction(copy, panel.getResource());
		Action selectAll = new AbstractAction("Select All") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent event) {
				panel.selectAll();
			}
		};
		selectAll.putValue(Action.SHORT_DESCRIPTION, "Select all commands");
		// The help key is appended to the command, for example "select_all" followed by the key; a
		// null key leaves "select_all" alone.
		selectAll.putValue(Action.ACTION_COMMAND_KEY, "select_all" + (helpKey == null ? "" : helpKey));
		toolbar.addAction(selectAll, (Resource) null);
	}
}
