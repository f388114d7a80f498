package ui.dialogs.common;

import java.awt.Component;

import ui.boards.widgets.PromptDialog;
import ui.frmwork.resources.Resource;
import ui.notices.NoticeId;

/**
 * A notice with "Do not show this dialog again": the choice is kept under the notice's id, and a
 * suppressed notice counts as confirmed. The category names the group of notices (elaboration,
 * synthesis, ...) that the notice belongs to.
 */
public class NoticeDialog extends PromptDialog {

	private static final long serialVersionUID = 1L;

	private final String category;

	/**
	 * @param messageType the JOptionPane message type
	 * @param yesNo true for Yes and No buttons, false for OK and Cancel
	 */
	public NoticeDialog(Component parent, int messageType, String message, String category, String title, boolean yesNo,
			NoticeId id) {
		// The notice's id name is the key the "Do not show again" choice is kept under, so the id
		// must not be null. No resource is given.
		super(parent, messageType, message, id.name(), title, yesNo, (Resource) null);
		this.category = category;
	}

	public String getCategory() {
		return category;
	}
}
