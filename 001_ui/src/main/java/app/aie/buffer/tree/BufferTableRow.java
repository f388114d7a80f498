package app.aie.buffer.tree;

import ui.utils.table.ExpandableTableRow;

// Base class for the rows of the buffer table.
abstract class BufferTableRow extends ExpandableTableRow
{
	/**
	 * The panel the row belongs to; it is fixed at construction.
	 */
	final BufferTablePanel owner;

    BufferTableRow(BufferTablePanel owner)
    {
		this.owner = owner;
	}

}
