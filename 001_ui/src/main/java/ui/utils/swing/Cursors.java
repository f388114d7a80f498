package ui.utils.swing;

import java.awt.Cursor;

/**
 * The cursors of the diagram views.
 */
public class Cursors {

	/** Shown while the view is dragged (panned). */
	public static final Cursor PAN = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);

	/**
	 * Constants only.
	 */
	private Cursors() {
	}
}
