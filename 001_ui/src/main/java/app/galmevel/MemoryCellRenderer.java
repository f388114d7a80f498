/*
 * Default renderer for memory table cells; only column 0, the name column, counts as the key
 * column.
 */
package app.galmevel;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

class MemoryCellRenderer extends BaseCellRenderer
{
	final MemoryColumnModel columnModel;

	MemoryCellRenderer(MemoryColumnModel columnModel, CellRenderContext table)
	{
		super(table);
		this.columnModel = columnModel;
	}

	@Override
	protected boolean isKeyColumn(int column)
	{
		return column == 0;
	}
}
