package ui.boards.widgets;

/**
 * The set of buttons that a dialog offers, as in JOptionPane's option types: which of the
 * affirmative (OK or Yes), the negative (No), the cancel (Cancel or Close) and the Apply buttons it
 * has, and their labels.
 */
public enum DialogOption {
	/**
	 * DEFAULT_OPTION and OK_OPTION give the same single OK button.
	 */
	DEFAULT_OPTION("OK", null, null, false),
	OK_OPTION("OK", null, null, false),
	OK_CANCEL_OPTION("OK", null, "Cancel", false),
	/**
	 * No is the cancel label here, not the negative one; only YES_NO_CANCEL_OPTION fills the
	 * negative label.
	 */
	YES_NO_OPTION("Yes", null, "No", false),
	YES_NO_CANCEL_OPTION("Yes", "No", "Cancel", false),
	/**
	 * CANCEL_OPTION and CLOSE_OPTION have no affirmative button, so their affirmative label is
	 * null.
	 */
	CANCEL_OPTION(null, null, "Cancel", false),
	CLOSE_OPTION(null, null, "Close", false),
	APPLY_OK_CANCEL_OPTION("OK", null, "Cancel", true),
	APPLY_OK_CLOSE_OPTION("OK", null, "Close", true);

	private final String affirmativeLabel;
	private final String negativeLabel;
	private final String cancelLabel;
	private final boolean apply;

	DialogOption(String affirmativeLabel, String negativeLabel, String cancelLabel, boolean apply) {
		this.affirmativeLabel = affirmativeLabel;
		this.negativeLabel = negativeLabel;
		this.cancelLabel = cancelLabel;
		this.apply = apply;
	}

	/** The label of the affirmative button (OK or Yes), or null when there is none. */
	public String getAffirmativeLabel() {
		return affirmativeLabel;
	}

	/** The label of the negative button (No) beside a cancel button, or null when there is none. */
	public String getNegativeLabel() {
		return negativeLabel;
	}

	/** The label of the button that dismisses the dialog (Cancel, Close or No), or null. */
	public String getCancelLabel() {
		return cancelLabel;
	}

	/**
	 * True only for APPLY_OK_CANCEL_OPTION and APPLY_OK_CLOSE_OPTION.
	 */
	public boolean hasApply() {
		return apply;
	}
}
