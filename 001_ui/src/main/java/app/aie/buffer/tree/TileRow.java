/*
 * A leaf row for one array tile: its label is the tile's name, column 0 holds the row itself,
 * every other column is empty, and the tile is its source object.
 */
package app.aie.buffer.tree;

import app.connection.ArrayTile;
import ui.data.prefs.DataObject;

class TileRow extends BufferTableRow
{
	final BufferTablePanel owner;

	private ArrayTile element;
	
	public TileRow(BufferTablePanel owner, ArrayTile psElement)
	{
		super(owner);
		this.owner = owner;
		this.element = psElement;
	}

	@Override
	public String getLabel(boolean verbose)
	{
		return(element.getName());
	}

	@Override
	public Object getCellValue(int column)
	{
		switch(column)
		{
		case 0:
        	return(this);
			
		default:
			return("");
		}
	}

    @Override
    public boolean isLeafRow()
    {
        return(true);
    }
    
    @Override
    public DataObject getSourceRow()
    {
    	return(element);
    }

}
