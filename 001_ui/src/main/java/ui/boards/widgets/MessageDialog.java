package ui.boards.widgets;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ResourceButton;

/**
 * A message box: the icon of its message type (JOptionPane's) beside the message, plain or HTML,
 * and the buttons of a DialogOption. The buttons are Yes (the OK button), No and Cancel; a
 * subclass may make its own in addButtons with the action commands "yes", "no" and "cancel",
 * which the dialog hears as it hears its own buttons. After display, isYesSelected,
 * isNoSelected and isCancelSelected tell the answer.
 */
public class MessageDialog extends OkDialog {

	private static final long serialVersionUID = 1L;

	private final String message;
	private final boolean isHtml;
	private final Resource resource;

	public MessageDialog(Component parent, int messageType, String message, String title, boolean isHtml,
			DialogOption option, Resource resource) {
		super(parent, messageType, option, title);
		this.message = message;
		this.isHtml = isHtml;
		this.resource = resource;
		this.yesButton = okButton;
	}

	/** The message under the icon. */
	public String getMessage() {
		return message;
	}

	@Override
	protected Resource getDescriptionResource() {
		return resource;
	}

	/** The message: an HTML pane for an HTML message, else a label. */
	@Override
	protected Component createMessageList() {
		if (message == null) {
			// A null message gives no main component, so the dialog shows only its header and
			// buttons.
			return null;
		}
		if (isHtml) {
			JEditorPane pane = new JEditorPane("text/html", message);
			pane.setEditable(false);
			pane.setOpaque(false);
			pane.setFont(UIManager.getFont("Label.font"));
			// The message is used as HTML without escaping. This property makes the pane use the
			// label font set above instead of its HTML default.
			pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
			return pane;
		}
		JPanel panel = new JPanel(new java.awt.BorderLayout());
		// & is escaped first so the &lt; entities are not escaped again. For example, "a<b & c\nd"
		// becomes "<html>a&lt;b &amp; c<br>d</html>". The html wrapper makes the label break lines
		// at <br>.
		panel.add(new JLabel("<html>" + message.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</html>"),
				java.awt.BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Shows the dialog. The message box has no choice to be hidden, so force changes nothing; the
	 * dialog is modal, so the answer can be read once display returns.
	 */
	public void display(boolean force) {
		showDialog();
	}

	/** A button of the row, made by a subclass, tells its answer by its action command. */
	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if ("yes".equals(command)) {
			onYes();
		}
		else if ("no".equals(command)) {
			onNo();
		}
		else if ("cancel".equals(command)) {
			onCancel();
		}
		else {
			// Any other command goes to OkDialog's own handling.
			super.actionPerformed(e);
		}
	}

	@Override
	public ResourceButton getNoButton() {
		return noButton;
	}

	@Override
	public ResourceButton getCancelButton() {
		return cancelButton;
	}

	/** True when the dialog was closed with Cancel, the close box or Escape. */
	public boolean isCancelSelected() {
		return isCancelled();
	}
}
