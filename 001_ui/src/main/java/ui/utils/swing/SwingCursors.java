package ui.utils.swing;

import java.awt.Cursor;

/**
 * The cursors that the editors show.
 */
public class SwingCursors {

	/** Shown while the program is busy. */
	public static final Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	/**
	 * No instances; the class only holds the cursor constant.
	 */
	private SwingCursors() {
	}
}
