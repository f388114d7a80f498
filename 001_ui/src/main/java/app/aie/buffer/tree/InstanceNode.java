/*
 * Row for one subgraph in the hierarchy grouping, labelled with the subgraph name; only the first
 * column has content, and the source row is the subgraph, so selection maps back to it.
 */
package app.aie.buffer.tree;

import app.connection.Subgraph;
import ui.data.prefs.DataObject;

class InstanceNode extends BufferTableRow
{
	private Subgraph instance;
	final BufferTablePanel owner;
	
	public InstanceNode(BufferTablePanel panel, Subgraph instance)
	{
		super(panel);
		this.owner = panel;
		this.instance = instance;
	}
	
	@Override
	public String getLabel(boolean count)
	{
		return instance.getName();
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
		return instance;
	}
}
