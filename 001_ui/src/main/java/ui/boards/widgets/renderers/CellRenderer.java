package ui.boards.widgets.renderers;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

/**
 * The renderer of a report table's cells (see BaseCellRenderer). With line wrap on, the text wraps
 * at the width of the column and the row grows to show all its lines.
 */
public class CellRenderer extends BaseCellRenderer {

	/**
	 * Swing renderers are serializable; the version is fixed so a change to the class's fields
	 * alone does not alter it.
	 */
	private static final long serialVersionUID = 1L;

	public CellRenderer(CellRenderContext context) {
		super(context);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Wrapping is measured only for a column that exists; a null table or a column index
		// outside the model leaves the cell as the base renderer made it.
		if (isLineWrap() && table != null && column >= 0 && column < table.getColumnCount()) {
			int width = table.getColumnModel().getColumn(column).getWidth();
			// The column's width with an unbounded height makes the preferred height the height of
			// the text wrapped at that width.
			setSize(new Dimension(width, Short.MAX_VALUE));
			int height = getPreferredSize().height;
			// Only grows the row, so the widest cell of the row sets its height.
			if (row >= 0 && row < table.getRowCount() && height > table.getRowHeight(row)) {
				// The row never shrinks here, so it keeps the height of its tallest cell even
				// after the text gets shorter.
				table.setRowHeight(row, height);
			}
		}
		return c;
	}
}
