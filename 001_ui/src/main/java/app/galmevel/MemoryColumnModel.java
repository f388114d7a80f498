/*
 * Memory table component that builds a fresh renderer on each request: column 2 gets a
 * LowCapRenderer, column 4 the fixed-font renderer, all others the default memory renderer.
 */
package app.galmevel;

import javax.swing.table.TableCellRenderer;

import ui.panel.selection.LowCapRenderer;
import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

class MemoryColumnModel extends BaseTable
{
	final MemoryTable table;

	MemoryColumnModel(MemoryTable panel, Resource base)
	{
		super(base);
		this.table = panel;
	}

	@Override
	public TableCellRenderer getCellRenderer(int colIndex)
	{
		// Columns 2 and 4 hold Used and Base Address in MemoryTableModel's column order.
		if (colIndex == 2)
			return new LowCapRenderer(table);
		if (colIndex == 4)
			return new MemoryFontCellRenderer(this, table);
		return new MemoryCellRenderer(this, table);
	}

	@Override
	public String getResourceKey()
	{
		return "FRANK_MEMORY_COL";
	}
}
