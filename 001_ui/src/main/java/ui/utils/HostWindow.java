package ui.utils;

import javax.swing.JFrame;

/**
 * A main panel that lives in a top-level frame of its own; dialogs and popups of its views are
 * placed over that frame.
 */
public interface HostWindow {

	/** The frame that shows this panel; null before it is shown. */
	JFrame getMainFrame();
}
