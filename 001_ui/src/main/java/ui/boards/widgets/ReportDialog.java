package ui.boards.widgets;

/**
 * A dialog that builds a report command from its options and shows it before running it.
 */
public interface ReportDialog {

    /** Builds the command from the options now set and shows it. */
    void generateCommand();

    /**
     * Shows the dialog, in which the command is shown before it runs.
     */
    void showDialog();
}
