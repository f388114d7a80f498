/*
 * Table for the buffer tree panel that picks a cell renderer and editor for each column by asking
 * the owning panel whether the column is one of its two count columns.
 */
package app.aie.buffer.tree;

import com.jidesoft.grid.StringCellEditor;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.swing.render.IndentTableCellRenderer;
import ui.utils.table.DataTable;

class BufferColumnModel extends DataTable
{
	final BufferTablePanel owner;
	
	BufferColumnModel(BufferTablePanel panel, Resource resource)
	{
		super(resource);
		this.owner = panel;
	}

	@Override
	public String getColumnModelName()
	{
		return "AIE_BUFFER_TREE_TABLE_COL";
	}

	@Override
	public TableCellRenderer getCellRenderer(int column)
	{
		// Count columns (6 and 7 in the panel) use a LinkCellEditor as both renderer and editor,
		// while every other column gets an indent renderer and a plain string editor; a new object
		// is built on each call.
		if (owner.isCountColumn(column))
			return new LinkCellEditor(owner);
		
		return new IndentTableCellRenderer(owner);
	}

	@Override
	public TableCellEditor getCellEditor(int column)
	{
		if (owner.isCountColumn(column))
			return new LinkCellEditor(owner);

		return new StringCellEditor();
	}
}
