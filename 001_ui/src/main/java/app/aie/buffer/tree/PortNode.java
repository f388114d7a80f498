/*
 * Row for one block instance, labelled with its name, that is the parent of its endpoint rows in
 * every grouping.
 */
package app.aie.buffer.tree;

import app.connection.BlockInstance;
import ui.data.prefs.DataObject;

class PortNode extends BufferTableRow
{
	private BlockInstance port;
	
	final BufferTablePanel owner;
	
	public PortNode(BufferTablePanel panel, BlockInstance port)
	{
		super(panel);
		this.owner = panel;
		this.port = port;
	}

	@Override
	public String getLabel(boolean count)
	{
		return port.getName();
	}

	@Override
	public Object getCellValue(int column)
	{
		if (column == 0)
			return this;
		
		if (column == 1)
			return port.getInternalName();
		
		if (column == 2)
			return port.getKind().toString();
		
		// Column 5 shows the block's column number when it has one, and otherwise an empty cell
		// like the unused columns.
		if (column == 5)
		{
			Integer i = port.getColumn();
			if (i != null)
				return i;
		}
			
		return "";
	}

	@Override
	public DataObject getSourceRow()
	{
		return port;
	}
}
