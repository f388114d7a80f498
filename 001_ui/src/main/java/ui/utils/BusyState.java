/*
 * Names what is keeping the application busy; each constant carries the end of a sentence that
 * toString returns for display. from looks a constant up by its name, and inUse separates tools
 * open for the user from running work.
 */
package ui.utils;

public enum BusyState
{
	COMMAND                   ("a command is running."),
	GET_OBJECTS_DIALOG        ("a Get Objects dialog is in use."),
	IP_CUSTOMIZATION          ("Customize IP is in use."),
	NOT_BUSY				  (""),
	POWER_CONSTRAINTS_WIZARD  ("the Power Constraints Advisor is in use."),
	SET_UP_DEBUG_WIZARD       ("the Set Up Debug Wizard is in use."),
	TIMING_CONSTRAINTS_WIZARD ("the Timing Constraints Wizard is in use."),
	UNKNOWN                   ("a background task is running.");
	
	private String message;
	
	/**
	 * Enum.valueOf matches the exact constant name, so an id such as "command" in lower case
	 * throws IllegalArgumentException.
	 */
	public static BusyState from(String id) {
		return Enum.valueOf(BusyState.class, id);
	}
	
	private BusyState(String message) {
		this.message = message;
	}
	
	public boolean inUse() {
		// True only for the five dialog, customization and wizard constants.
		return this != NOT_BUSY && this != COMMAND && this != UNKNOWN;
	}

	@Override
	public String toString() {
		return message;
	}
}
