package ui.boards.widgets;

import javax.swing.JComponent;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialogPane;

/**
 * The pane of the out of memory dialog: its banner (none), message and buttons come from the
 * dialog.
 */
class OutOfMemoryDialogPane extends StandardDialogPane {
	private static final long serialVersionUID = 1L;

	/**
	 * Every create call goes to the owner, so the owner must be able to build its parts when the
	 * pane asks.
	 */
	final OutOfMemoryDialog owner;

	OutOfMemoryDialogPane(OutOfMemoryDialog owner) {
		this.owner = owner;
	}

	@Override
	public JComponent createBannerPanel() {
		return owner.createBannerPanel();
	}

	@Override
	public JComponent createContentPanel() {
		return owner.createContentPanel();
	}

	@Override
	public ButtonPanel createButtonPanel() {
		return owner.createButtonPanel();
	}
}
