/*
 * Cell renderer that draws its text in the fixed-width font; MemoryColumnModel uses it for column
 * 4, the base address column.
 */
package app.galmevel;

import java.awt.Component;

import javax.swing.JTable;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.utils.swing.SwingUtils;

class MemoryFontCellRenderer extends BaseCellRenderer
{
	final MemoryColumnModel columnModel;

	MemoryFontCellRenderer(MemoryColumnModel columnModel, CellRenderContext table)
	{
		super(table);
		this.columnModel = columnModel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The font is set after the base class has filled in the cell, so it replaces any font set
		// there; the same component is returned for every cell.
		setFont(SwingUtils.getFixedFont());
		return this;
	}
}
