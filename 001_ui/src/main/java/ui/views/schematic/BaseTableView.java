/*
 * Table view whose column layout key and cell renderers are both taken from, or bound to, the
 * owning table panel.
 */
package ui.views.schematic;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;
import ui.panel.selection.BaseCellRenderer;

class BaseTableView extends BaseTable
{
	final TablePanelBase panel;
	
	//-----------------------------------------------------------------------------
	BaseTableView(TablePanelBase panel,Resource table) {
		super(table);
		this.panel = panel;
	}

	//-----------------------------------------------------------------------------
	@Override
	public String getColumnsKey()
	{
		return panel.getColumnsResourceKey();
	}

	//-----------------------------------------------------------------------------
	@Override
	public TableCellRenderer getCellRenderer(int column)
	{
		// A new renderer is built on each call; column 0 gets the icon renderer, which looks up
		// the row's item through the panel.
		return (column == 0) ? new TableIconRenderer(panel) : new BaseCellRenderer(panel);
	}
}
