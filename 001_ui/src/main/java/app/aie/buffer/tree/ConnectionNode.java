/*
 * Leaf row for one buffer endpoint, whose cells show the buffer's name, kind, placement and size
 * plus the number of sources and sinks; the first column returns the row itself so the tree column
 * can render it.
 */
package app.aie.buffer.tree;

import app.connection.BufferEndpoint;
import ui.data.prefs.DataObject;

class ConnectionNode extends BufferTableRow
{
	private BufferEndpoint connection;
	
	final BufferTablePanel owner;
	
	public ConnectionNode(BufferTablePanel panel, BufferEndpoint ep)
	{
		super(panel);
		this.owner = panel;
		this.connection = ep;
	}
	
	@Override
	public String getLabel(boolean count)
	{
		return connection.getDisplayName();
	}

	@Override
	public Object getCellValue(int column)
	{
		if (column == 0)
			return this;
		
		if (column == 1)
			return connection.getBuffer().getName();
		
		else if (column == 2)
			return connection.getBuffer().getKind().toString();
		
		else if (column == 3)
			return connection.getBuffer().getPlacement().toString();
		
		else if (column == 4)
			return connection.getBuffer().getSize();
		
		else if (column == 6)
			return connection.getSourceBlocks() != null ? connection.getSourceList().size() : 0;
		
		else if (column == 7)
			return connection.getSinkList() != null ? connection.getSinkList().size() : 0;
			
		return "";
	}

	@Override
	public DataObject getSourceRow()
	{
		return connection;
	}

	@Override
	public boolean isCellEditable(int columnIndex)
	{
		if (owner.isCountColumn(columnIndex))
		{
			// Only the count columns can be edited, and only when the matching list has at least
			// one entry, so the column model's LinkCellEditor opens only on counts above zero.
			if (columnIndex == 6)
				return connection.getSourceList().size() > 0;
			else if (columnIndex == 7)
				return connection.getSinkList() != null && 
					connection.getSinkList().size() > 0;
		}
		
		return false;
	}
}
