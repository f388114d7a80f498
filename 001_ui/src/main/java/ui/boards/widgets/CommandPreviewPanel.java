package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the Tcl command that the options of a dialog make, under the title "Command": a wrapping
 * text area that the dialog fills anew whenever an option changes.
 */
public class CommandPreviewPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JTextArea textField;

	public CommandPreviewPanel() {
		this("Command");
	}

	public CommandPreviewPanel(String title) {
		super(new BorderLayout());
		setBorder(BorderFactory.createTitledBorder(title));
		// 3 rows and 60 columns set the preferred size; lines wrap at word boundaries.
		textField = new JTextArea(3, 60);
		textField.setLineWrap(true);
		textField.setWrapStyleWord(true);
		textField.setName("commandPreview");
		JScrollPane scroll = new JScrollPane(textField);
		// The area keeps at least 100 by 40 pixels when the dialog is made small.
		scroll.setMinimumSize(new Dimension(100, 40));
		add(scroll, BorderLayout.CENTER);
	}

	/** The text of the command. */
	public JTextArea getTextField() {
		return textField;
	}

	public void setCommand(String command) {
		textField.setText(command);
		// The caret goes to the start, so the area shows the first line of the command.
		textField.setCaretPosition(0);
	}

	public String getCommand() {
		return textField.getText();
	}
}
