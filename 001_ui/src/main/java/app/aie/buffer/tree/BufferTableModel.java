/*
 * Supplies the fixed header of the buffer table: eight columns indexed 0 to 7, each given a
 * display name and all typed as String so cells render as text.
 */
package app.aie.buffer.tree;

import ui.utils.table.TableModelBase;

////////////////////////////////////////////////////////////////////////
//
//  Table model for the buffer table.
//
////////////////////////////////////////////////////////////////////////

class BufferTableModel extends TableModelBase<BufferTableRow>
{
    final BufferTablePanel owner;

	////////////////////////////////////////////////////////////////////////

    BufferTableModel(BufferTablePanel owner)
    {
        this.owner = owner;
    }

	////////////////////////////////////////////////////////////////////////

    @Override
    public int getColumnCount()
    {
        // Must match the cases in getColumnName; indexes 6 and 7 are the buffers and
        // connected-ports columns that LinkCellEditor turns into links.
        return(8);
    }

	////////////////////////////////////////////////////////////////////////

    @Override
    public String getColumnName(int col)
    {
        switch (col)
        {
	        case 0:
	            return("Name");
	        case 1:
	            return("Internal Name");
            case 2:
                return("Type");
            case 3:
                return("Direction");
            case 4:
                return("Data Type");
            case 5:
                // HTML with a line break wraps this header onto two lines.
                return("<html>Data<br>Width");
            case 6:
                return("Buffers");
            case 7:
                return("Connected Ports");
        }

        // Any index outside 0 to 7 gets this placeholder name.
        return("unknown");
    }

	////////////////////////////////////////////////////////////////////////

    @Override
    public Class<?> getColumnClass(int col)
    {
    	return(String.class);
    }

}
