package ui.utils.setup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import ui.utils.files.ExtensionFileFilter;

/**
 * The editor of the cells of property tables that name a file: a text field, and a button that
 * chooses the file in a file chooser that shows the files of the filter, titled with the message.
 */
public class BoundStringEditor extends AbstractCellEditor implements TableCellEditor {

	private static final long serialVersionUID = 1L;

	private final ExtensionFileFilter filter;
	private final String message;
	private final JPanel panel = new JPanel(new BorderLayout());
	private final JTextField field = new JTextField();

	public BoundStringEditor(ExtensionFileFilter filter, String message) {
		this.filter = filter;
		this.message = message;
		JButton browse = new JButton("...");
		browse.setMargin(new java.awt.Insets(0, 2, 0, 2));
		browse.addActionListener(e -> chooseFile());
		// Enter in the field ends the editing and hands the text to the table.
		field.addActionListener(e -> stopCellEditing());
		panel.add(field, BorderLayout.CENTER);
		panel.add(browse, BorderLayout.EAST);
	}

	private String startDirectory;

	/** The folder the chooser starts in when the cell names no file yet; null for the default. */
	public void setStartDirectory(String startDirectory) {
		this.startDirectory = startDirectory;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// A null cell opens with an empty field, so stopping then gives "", not null.
		field.setText(value == null ? "" : value.toString());
		return panel;
	}

	@Override
	public Object getCellEditorValue() {
		// The raw text, not trimmed, even if it names no file.
		return field.getText();
	}

	/** Lets the user choose the file, starting at the one named now, and takes its path. */
	private void chooseFile() {
		JFileChooser chooser = new JFileChooser();
		if (message != null) {
			chooser.setDialogTitle(message);
		}
		if (filter != null) {
			chooser.setFileFilter(filter);
		}
		// A path already typed wins; the start folder is used only when the field is empty.
		String current = field.getText().trim();
		if (!current.isEmpty()) {
			chooser.setSelectedFile(new File(current));
		} else if (startDirectory != null && !startDirectory.isEmpty()) {
			chooser.setCurrentDirectory(new File(startDirectory));
		}
		if (chooser.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION) {
			field.setText(chooser.getSelectedFile().getPath());
			// A chosen file ends the editing at once; a cancelled dialog leaves field and editing
			// unchanged.
			stopCellEditing();
		}
	}
}
