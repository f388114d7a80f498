package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ui.frmwork.resources.Resource;

/**
 * A message with a check box below it, for a follow-up that the user may choose (viewing the log
 * of what was done, say). The check box is shown unless hidden with setCheckBoxVisible.
 */
public class CheckBoxMessageDialog extends OkDialog {

	private static final long serialVersionUID = 1L;

	private final String message;
	private final Resource resource;
	private final JCheckBox checkBox = new JCheckBox();

	/**
	 * @param messageType the JOptionPane message type, which chooses the icon
	 * @param modal false for a message that does not block the other windows
	 */
	public CheckBoxMessageDialog(Component parent, int messageType, String message, String title, boolean modal,
			Resource resource) {
		// The buttons are always OK and Cancel, whatever the caller wants.
		super(parent, messageType, DialogOption.OK_CANCEL_OPTION, title);
		this.message = message;
		this.resource = resource;
		setModal(modal);
	}

	@Override
	protected String getDescription() {
		return message;
	}

	@Override
	protected Resource getDescriptionResource() {
		return resource;
	}

	@Override
	protected JPanel createExtraPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(checkBox, BorderLayout.WEST);
		return panel;
	}

	public void setCheckBoxText(String text) {
		checkBox.setText(text);
	}

	public void setCheckBoxSelected(boolean selected) {
		checkBox.setSelected(selected);
	}

	public boolean isCheckBoxSelected() {
		// A hidden check box reads as not selected, whatever its state, so hiding it turns the
		// follow-up off.
		return checkBox.isVisible() && checkBox.isSelected();
	}

	public void setCheckBoxVisible(boolean visible) {
		checkBox.setVisible(visible);
	}
}
