package ui.utils;

import ui.ProjectWindow;

/**
 * Where the actions of the menus and toolbars act: the window of the project that the user works
 * in (see {@link UiActions}).
 */
public class ActionUtils {

	private ActionUtils() {
	}

	/** The active project window. */
	public static ProjectWindow getActiveFrame() {
		return UiActions.getActiveFrame();
	}
}
