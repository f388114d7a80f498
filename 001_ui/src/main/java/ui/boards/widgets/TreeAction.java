package ui.boards.widgets;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The action that expands or collapses all rows of a tree panel. One action serves both toolbar
 * buttons: the command of the event tells which ("collapse_all" collapses, any other expands).
 */
public class TreeAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private final BaseTreePanel panel;

	public TreeAction(BaseTreePanel panel) {
		super("Expand All");
		this.panel = panel;
	}

	public BaseTreePanel getPanel() {
		return panel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		String command = event == null ? null : event.getActionCommand();
		// The match is case-insensitive; a missing event or command expands the rows.
		if (command != null && command.toLowerCase().contains("collapse"))
			panel.collapseAll();
		else
			panel.expandAll();
	}
}
