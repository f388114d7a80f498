/*
 * Table renderer that calls setStyled(false) and indents the first column through
 * SwingUtils.indent, with optional column options.
 */
package ui.utils.swing.render;

import javax.swing.JTable;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.utils.ColumnOptions;
import ui.utils.swing.SwingUtils;

public class IndentTableCellRenderer extends BaseCellRenderer {
	
	public IndentTableCellRenderer(CellRenderContext cellContext) {
		super(cellContext);
		setStyled(false);
	}

	public IndentTableCellRenderer(CellRenderContext cellContext, ColumnOptions colOptions) {
		super(cellContext);
		setStyled(false);
		setColumnOptions(colOptions);
	}


	@Override
	protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
		
		// Only column index 0 is indented; other columns stay as the base renderer leaves them.
		if (column == 0) {
			SwingUtils.indent(this);
		}
	}

}
