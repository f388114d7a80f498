package ui.utils.grid.table;

import javax.swing.JTable;

/**
 * Pauses the painting of a table while its rows are rebuilt, so that the user does not see the
 * table half filled, and paints it once when the rebuilding ends. Pauses may nest: the table is
 * painted again when the last one ends.
 */
public class TableUpdateGuard {

	/**
	 * Only the number of open pauses is kept, so nested pauses need no stack.
	 */
	private final JTable table;
	private int depth;

	public TableUpdateGuard(JTable table) {
		this.table = table;
	}

	/** Starts (true) or ends (false) a pause. */
	public void setUpdating(boolean updating) {
		if (updating) {
			// Only the outermost start turns painting off; inner starts just count.
			if (depth++ == 0) {
				table.setIgnoreRepaint(true);
			}
		} else if (depth > 0 && --depth == 0) {
			table.setIgnoreRepaint(false);
			// Rows may have been added or removed while painting was off, so the layout is redone
			// before the single repaint.
			table.revalidate();
			table.repaint();
		}
	}

	/** True while a pause lasts. */
	public boolean isUpdating() {
		return depth > 0;
	}

	protected JTable getTable() {
		return table;
	}
}
