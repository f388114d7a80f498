package ui.project.dialogs;

/**
 * This enumeration contains the possible results of a run.
 */
public enum RunResult {
	SUCCESSFUL,
	FAILED;
	
	/**
	 * Accepts only "SUCCESSFUL" or "FAILED"; other text throws IllegalArgumentException.
	 */
	public static RunResult parse(String value) {
		return Enum.valueOf(RunResult.class, value);
	}
}
