package ui.boards.reports;

import java.awt.GridBagConstraints;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.boards.widgets.ReportDialogListener;
import ui.frmwork.resources.Resource;
import ui.memcfg.panel.CommandField;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.views.ProjectView;

/**
 * The rows that the report dialogs share (the results name, the quiet and verbose options, the
 * command line), the checks made before a report runs, and the defaults of the report options.
 */
public final class DigitDefaults {

	/** The significant digits of the numbers of a timing report unless told otherwise. */
	private static final int DEFAULT_SIGNIFICANT_DIGITS = 3;

	private DigitDefaults() {
	}

	public static int defaultSignificantDigits() {
		return DEFAULT_SIGNIFICANT_DIGITS;
	}

	// -------------------------------------------------------------------------
	// Rows
	// -------------------------------------------------------------------------

	/**
	 * Ties the tabs of a report dialog to its timing state: each tab change fits the dialog to the
	 * tab and refreshes the timing results when they are out of date.
	 */
	public static void registerTabbedPane(ui.utils.swing.tabs.TabbedPane tabbedPane,
			ui.views.timing.analysis.AnalysisState state) {
		// A null state is allowed: the tab change then only fits the dialog.
		tabbedPane.addChangeListener(new AnalysisTabListener(tabbedPane, state));
	}

	/** The label "Results name:" and its field in the row of a grid bag panel. */
	public static ResourceTextField addResultNameField(JPanel panel, GridBagConstraints constraints, int row,
			ReportDialogListener listener) {
		// The constraints object is shared between rows, so place sets every field each row uses.
		// Otherwise values from the previous row would carry over.
		place(constraints, 0, row, 1, GridBagConstraints.NONE);
		panel.add(new ResourceLabel("Results name:", (Resource) null), constraints);
		ResourceTextField field = new ResourceTextField((Resource) null);
		place(constraints, 1, row, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL);
		panel.add(field, constraints);
		// A listener, when given, hears each caret move, i.e. each edit of the name.
		if (listener != null)
			field.addCaretListener(listener);
		return field;
	}

	/** The check box of the -quiet option in the row of a grid bag panel. */
	public static ResourceCheckBox addQuietCheckBox(JPanel panel, GridBagConstraints constraints, int row,
			ReportDialogListener listener) {
		return addCheck(panel, constraints, row, "Quiet (-quiet)", listener);
	}

	/** The check box of the -verbose option in the row of a grid bag panel. */
	public static ResourceCheckBox addVerboseCheckBox(JPanel panel, GridBagConstraints constraints, int row,
			ReportDialogListener listener) {
		return addCheck(panel, constraints, row, "Verbose (-verbose)", listener);
	}

	/** The command line, across the row of a grid bag panel. */
	public static CommandField addCommandField(JPanel panel, GridBagConstraints constraints, int row) {
		CommandField field = new CommandField();
		// The command line spans the whole row, from column 0.
		place(constraints, 0, row, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL);
		panel.add(field, constraints);
		return field;
	}

	private static ResourceCheckBox addCheck(JPanel panel, GridBagConstraints constraints, int row, String text,
			ReportDialogListener listener) {
		ResourceCheckBox check = new ResourceCheckBox(text, (Resource) null);
		// Check boxes take the rest of the row from column 0, at their own width.
		place(constraints, 0, row, GridBagConstraints.REMAINDER, GridBagConstraints.NONE);
		panel.add(check, constraints);
		if (listener != null)
			check.addItemListener(listener);
		return check;
	}

	private static void place(GridBagConstraints constraints, int x, int y, int width, int fill) {
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.gridwidth = width;
		constraints.gridheight = 1;
		constraints.fill = fill;
		constraints.anchor = GridBagConstraints.WEST;
		// Only fields that fill across take the row's spare width; labels and check boxes keep
		// their size.
		constraints.weightx = fill == GridBagConstraints.HORIZONTAL ? 1.0 : 0.0;
		constraints.weighty = 0.0;
	}

	// -------------------------------------------------------------------------
	// Checks
	// -------------------------------------------------------------------------

	/**
	 * A report runs the command of its command line: an empty one is refused with a message.
	 */
	public static boolean checkCommand(CommandField commandField, String title, ProjectView view) {
		String command = commandField.getCommand();
		if (command == null || command.trim().isEmpty()) {
			// The message goes to the project frame when there is one, else to the field.
			JOptionPane.showMessageDialog(view != null ? view.getFrame() : commandField,
					"There is no command to run.", title, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * A report written to a file needs the name of a file that is not a directory.
	 */
	public static boolean checkExportPanel(SuggestionsPanel exportPanel, String title) {
		// Without export nothing is checked, and the report may run.
		if (!exportPanel.getExportCheckBox().isSelected())
			return true;
		String fileName = exportPanel.getFileName();
		String message = null;
		if (fileName == null || fileName.trim().isEmpty())
			message = "Please specify the file to write the report to.";
		else if (new File(fileName).isDirectory())
			message = "The report file " + fileName + " is a directory.";
		if (message != null) {
			JOptionPane.showMessageDialog(exportPanel, message, title, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
}
