package ui.boards.widgets;

/**
 * A report dialog whose command line follows its options: told of every change of an option, it
 * builds the command again and shows it.
 */
public interface ReportDialogOwner {

	/** Builds the command from the options and shows it. */
	void updateCommandArea();
}
