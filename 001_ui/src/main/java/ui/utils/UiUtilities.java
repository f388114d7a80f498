package ui.utils;

import ui.project.Project2;

/**
 * Shortcuts to the state of the application for views that have no project of their own.
 */
public final class UiUtilities {

	private UiUtilities() {
	}

	/** The project of the active window, as {@link UiActions#getCurrentProject()} finds it. */
	public static Project2 getCurrentProject() {
		// Only forwards, so both calls give the same project at any moment.
		return UiActions.getCurrentProject();
	}
}
