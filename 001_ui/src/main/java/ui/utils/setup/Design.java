package ui.utils.setup;

import java.awt.LayoutManager;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import ui.utils.swing.color.Colors;

/**
 * The status panel of a main window as the views report to it: a canvas passes its status
 * messages here (its info provider), the code views the editor whose caret it follows (see
 * PanelState). The message is shown in a label, in the warning color for an error or a warning
 * (its type is a JOptionPane message type) or once it is marked a failure.
 */
public class Design extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;

	private final JLabel messageLabel = new JLabel();

	public Design(LayoutManager layout) {
		super(layout);
		// Hidden until showMessage gets a message that is not empty.
		messageLabel.setVisible(false);
	}

	/** The label that shows the last message; the subclass places it in its layout. */
	protected JLabel getMessageLabel() {
		return messageLabel;
	}

	/** Shows the message in the color of its type; an empty message hides the label. */
	public void showMessage(int messageType, String message) {
		messageLabel.setText(message != null ? message : "");
		// A null message clears the tooltip as well; a long message can be read in full there.
		messageLabel.setToolTipText(message);
		messageLabel.setForeground(colorOf(messageType));
		messageLabel.setVisible(message != null && !message.isEmpty());
	}

	/** Marks the message shown as a success (normal text) or a failure (the warning color). */
	public void setHighlight(boolean success) {
		// Only the color changes; the next showMessage sets it anew from the message type.
		messageLabel.setForeground(success ? Colors.getNormalForeground() : Colors.getWarningColor());
	}

	private static Color colorOf(int messageType) {
		// Every other type, information, question or plain, uses the normal color.
		boolean problem = messageType == JOptionPane.ERROR_MESSAGE || messageType == JOptionPane.WARNING_MESSAGE;
		return problem ? Colors.getWarningColor() : Colors.getNormalForeground();
	}
}
