package ui.utils.swing;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the scroll position of a table while its rows are cleared and built again: suspend notes
 * the position (the first of nested calls), resume puts it back once the rows are there, or
 * scrolls to the selected row instead when asked to. When made to follow the selection, a newly
 * selected row is scrolled into view, except while suspended.
 */
public class ScrollHelper implements ListSelectionListener {

	private final JTable table;
	private final JScrollPane scrollPane;
	private final boolean followSelection;
	/**
	 * The depth of nested suspends. It never goes below zero, because resume ignores unmatched
	 * calls.
	 */
	private int suspendCount;
	private Point savedPosition;

	public ScrollHelper(JTable table, JScrollPane scrollPane, boolean followSelection) {
		this.table = table;
		this.scrollPane = scrollPane;
		this.followSelection = followSelection;
		if (followSelection) {
			table.getSelectionModel().addListSelectionListener(this);
		}
	}

	public boolean isSuspended() {
		return suspendCount > 0;
	}

	/** Notes the scroll position and stops following the selection until resumed. */
	public void suspend() {
		// Only the outermost suspend notes the position, so the position kept is the one from
		// before any rows were cleared. Without a scroll pane, nothing is noted.
		if (suspendCount++ == 0 && scrollPane != null) {
			savedPosition = scrollPane.getViewport().getViewPosition();
		}
	}

	/**
	 * Ends a suspend; after the last one the noted position is put back, or the selected row is
	 * scrolled into view when asked to.
	 */
	public void resume(boolean scrollToSelection) {
		// An unmatched resume does nothing. Only the call that ends the outermost suspend puts the
		// view back.
		if (suspendCount == 0 || --suspendCount > 0) {
			return;
		}
		final Point position = savedPosition;
		savedPosition = null;
		// This runs later so the rebuilt rows are laid out first. Done at once, the view could
		// still be too short for the old position.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Scrolling to the selection wins over the noted position, but only when a row is
				// selected. With none selected, the old position comes back.
				if (scrollToSelection && table.getSelectedRow() >= 0) {
					scrollToRow(table.getSelectedRow());
				} else if (position != null && scrollPane != null) {
					scrollPane.getViewport().setViewPosition(position);
				}
			}
		});
	}

	/** Scrolls so that the row shows. */
	public void scrollToRow(int row) {
		// An index outside the current rows, such as -1 for no selection, is ignored.
		if (row < 0 || row >= table.getRowCount()) {
			return;
		}
		Rectangle rect = table.getCellRect(row, 0, true);
		table.scrollRectToVisible(rect);
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Adjusting events during a drag are skipped, so only the final selection scrolls. Nothing
		// scrolls while the rows are being rebuilt.
		if (followSelection && !e.getValueIsAdjusting() && !isSuspended()) {
			scrollToRow(table.getSelectedRow());
		}
	}

	/** Stops following the selection. */
	public void cleanup() {
		table.getSelectionModel().removeListSelectionListener(this);
	}
}
