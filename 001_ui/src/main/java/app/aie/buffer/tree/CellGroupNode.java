/*
 * Top-level row for one layout partition in the cell grouping, labelled with the partition name;
 * only the first column has content (the row itself), and the source row is the partition, so
 * selection maps back to it.
 */
package app.aie.buffer.tree;

import app.connection.AiePartition;
import ui.data.prefs.DataObject;

class CellGroupNode extends BufferTableRow
{
	private AiePartition cellGroup;
	
	final BufferTablePanel owner;
	
	public CellGroupNode(BufferTablePanel panel, AiePartition cellGroup)
	{
		super(panel);
		this.owner = panel;
		this.cellGroup = cellGroup;
	}
	
	@Override
	public String getLabel(boolean count)
	{
		return cellGroup.getName();
	}

	@Override
	public Object getCellValue(int column)
	{
		if (column == 0)
			return this;
		
		return "";
	}

	@Override
	public DataObject getSourceRow()
	{
		return cellGroup;
	}
	
	@Override
	public boolean isLeafRow()
	{
		return true;
	}
}
