package ui.dialogs.widgets;

import java.awt.Component;

import ui.boards.widgets.CheckBoxMessageDialog;
import ui.frmwork.resources.Resource;

/**
 * The result of an import or another long task: what came of it, with a check box that asks for
 * the task's log.
 */
public class ResultDialog extends CheckBoxMessageDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * All arguments go to the check box message dialog unchanged. This class adds no state of its
	 * own.
	 */
	public ResultDialog(Component parent, int messageType, String message, String title, boolean modal, Resource resource) {
		super(parent, messageType, message, title, modal, resource);
	}
}
