package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.frmwork.resources.ResourceKey;

/**
 * Asks how to cancel a running implementation: the question with its icon, and the buttons of the
 * option (the caller relabels Yes and No to "Reset Run" and "Reset Step" and may set its own row
 * of buttons, then calls {@link #initButtons()} before showing it).
 */
public class CancelImplementationDialog extends OkDialog {

	private static final long serialVersionUID = 1L;

	/** Width (pixels) at which the message wraps. */
	private static final int MESSAGE_WIDTH = 420;

	private final String message;
	private final ResourceKey messageKey;

	public CancelImplementationDialog(Component parent, int messageType, String message, String title,
			boolean modal, DialogOption option, ResourceKey messageKey) {
		super(parent, messageType, option, title);
		this.message = message;
		this.messageKey = messageKey;
		setModal(modal);
	}

	/** The text of the question. */
	public String getMessage() {
		return message;
	}

	/** The resource key of the question's text. */
	public ResourceKey getMessageKey() {
		return messageKey;
	}

	@Override
	protected Component createMessageList() {
		// The message is put in HTML so it wraps at MESSAGE_WIDTH. It is escaped first, so a "<"
		// or "&" in it shows as text and not as markup. A null message gives an empty label.
		JLabel label = new JLabel("<html><body style='width: " + MESSAGE_WIDTH + "px'>"
				+ escape(message == null ? "" : message) + "</body></html>");
		// The label takes the resource key as its name, or "message" when there is no key.
		label.setName(messageKey == null ? "message" : String.valueOf(messageKey));
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(label, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Builds the dialog with its present row of buttons and makes the first of them the default
	 * button, so Enter picks it.
	 */
	public void initButtons() {
		init();
		List<? extends AbstractButton> buttons = getButtons();
		// Only a JButton can be the root pane's default button. With no buttons, or another kind
		// first, Enter picks nothing.
		if (!buttons.isEmpty() && buttons.get(0) instanceof javax.swing.JButton) {
			getRootPane().setDefaultButton((javax.swing.JButton) buttons.get(0));
		}
	}

	private static String escape(String text) {
		// "&" must be replaced first; otherwise the "&" of "&lt;" and "&gt;" would be escaped
		// again.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
