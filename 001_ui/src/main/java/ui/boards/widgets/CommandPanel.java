package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.help.HelpStrings;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;

/**
 * The command line of a report dialog: the Tcl command that the dialog's options make, shown in a
 * read-only field that can be selected and copied.
 */
public class CommandPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final CommandTextField field;

	public CommandPanel() {
		// A gap of 5 pixels between the label and the field.
		super(new BorderLayout(5, 0));
		ResourceLabel label = new ResourceLabel("Command:", HelpStrings.CommandLinePanel_COMMAND);
		field = new CommandTextField(label);
		field.setEditable(false);
		// The label is tied to the field, so its mnemonic moves the focus to the field.
		label.setLabelFor(field);
		setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		add(label, BorderLayout.WEST);
		add(field, BorderLayout.CENTER);
	}

	/** Shows the command, from its start. */
	public void setCommand(String command) {
		field.setText(command);
		// A long command is shown from its start, not scrolled to its end.
		field.setCaretPosition(0);
	}

	public String getCommand() {
		return field.getText();
	}

	public CommandTextField getField() {
		return field;
	}

	/**
	 * getField, getTextField, getTextArea and getCommandField all give the same field.
	 */
	public CommandTextField getTextField() {
		return field;
	}

	/** The field that shows the command (same as getField); report dialogs set its text. */
	public CommandTextField getTextArea() {
		return getField();
	}

	public CommandTextField getCommandField() {
		return field;
	}

	/**
	 * The field of the command, which knows its label.
	 */
	public static class CommandTextField extends ResourceTextField {

		private static final long serialVersionUID = 1L;

		private final ResourceLabel label;

		/**
		 * Made only by CommandPanel, which passes its own label.
		 */
		CommandTextField(ResourceLabel label) {
			super(HelpStrings.CommandLinePanel_COMMAND);
			this.label = label;
		}

		public Component getLabelComponent() {
			return label;
		}

		public ResourceLabel getLabel() {
			return label;
		}
	}
}
