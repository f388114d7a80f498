/*
 * Row for a Folder, used for the programmable logic group, which is labelled with the folder name
 * and maps selection back to the folder.
 */
package app.aie.buffer.tree;

import ui.data.prefs.DataObject;
import ui.data.common.Folder;

class GroupNode extends BufferTableRow
{
	Folder group;
	final BufferTablePanel owner;
	
	public GroupNode(BufferTablePanel panel, Folder data)
	{
		super(panel);
		this.owner = panel;
		this.group = data;
	}

	@Override
	public String getLabel(boolean count)
	{
		int c = group.getCount();
		String name = group.getName();
		// The count is appended only when asked for and not negative, so the name "Programmable
		// Logic" with a count of 3 gives "Programmable Logic (3)".
		if (count && c >= 0)
			name += " (" + c + ")";
		
		return name;
	}

	@Override
	public Object getCellValue(int column)
	{
		if (column == 0)
			return this;
			
		return "";
	}

	@Override
	public boolean isLeafRow()
	{
		return true;
	}

	@Override
	public DataObject getSourceRow()
	{
		return group;
	}
}
