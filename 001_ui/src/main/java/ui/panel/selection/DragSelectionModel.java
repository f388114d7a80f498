package ui.panel.selection;

import java.awt.Point;

import javax.swing.JTable;

import ui.data.prefs.DataObject;

/**
 * The selection model of a table while something is dragged over it: the row under the drag
 * shows as selected, beside the rows of the shared selection.
 */
public class DragSelectionModel extends TableSelectionModel {

	public DragSelectionModel(CellRenderContext owner, JTable table) {
		super(owner, table);
	}

	@Override
	public boolean isSelectedIndex(int index) {
		// The drag row shows as selected without being added to the shared selection.
		return isDragRow(index) || super.isSelectedIndex(index);
	}

	/** Whether that view row is the one under the drag, where a drop would go. */
	private boolean isDragRow(int index) {
		JTable table = tableRef.get();
		Point dragPoint = panel.dragPoint;
		// There is no drag row while the table is gone or nothing is dragged. Otherwise it is the
		// row under the point, and only when its object equals the drop row.
		if (table == null || dragPoint == null || table.rowAtPoint(dragPoint) != index)
			return false;
		DataObject row = panel.getObjectAtPoint(dragPoint);
		return row != null && row.equals(panel.dropRow);
	}
}
