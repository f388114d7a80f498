package ui.utils.grid.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Gives each column of a table header its own tooltip: while the mouse moves over the header, the
 * header's tooltip becomes that of the column under the mouse (none for a column without one).
 */
public class HeaderTooltipListener extends MouseMotionAdapter {

	/**
	 * Keyed by the column object, not by its index, so a tooltip follows its column when the
	 * columns are moved.
	 */
	private final Map<TableColumn, String> tooltips = new HashMap<TableColumn, String>();
	private TableColumn currentColumn;

	/** The tooltip of the column; null takes it away. */
	public void setTooltipText(TableColumn column, String tooltip) {
		if (tooltip == null) {
			tooltips.remove(column);
		} else {
			tooltips.put(column, tooltip);
		}
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		if (!(event.getSource() instanceof JTableHeader)) {
			return;
		}
		JTableHeader header = (JTableHeader) event.getSource();
		TableColumnModel columns = header.getColumnModel();
		// The index is -1 when the mouse is past the last column, and that clears the tooltip.
		int index = columns.getColumnIndexAtX(event.getX());
		TableColumn column = index >= 0 ? columns.getColumn(index) : null;
		// The tooltip is set only when the column changes, so moving within a column does not
		// reset it. A tooltip changed while the mouse stays over its column shows only after the
		// mouse leaves and comes back.
		if (column != currentColumn) {
			header.setToolTipText(column != null ? tooltips.get(column) : null);
			currentColumn = column;
		}
	}
}
