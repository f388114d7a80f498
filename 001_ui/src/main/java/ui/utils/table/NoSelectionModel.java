package ui.utils.table;

import javax.swing.DefaultListSelectionModel;

/**
 * A selection model that keeps nothing selected and ignores every change, put on a table while
 * its selection is locked.
 */
class NoSelectionModel
		extends
			DefaultListSelectionModel
{

	@Override
	public void setSelectionInterval(int index0, int index1)
	{
	}

	@Override
	public void addSelectionInterval(int index0, int index1)
	{
	}

	@Override
	public void removeSelectionInterval(int index0, int index1)
	{
	}

	/**
	 * Row inserts and removals do nothing either, so no index becomes selected by shifting.
	 */
	@Override
	public void insertIndexInterval(int index, int length, boolean before)
	{
	}

	@Override
	public void removeIndexInterval(int index0, int index1)
	{
	}

	/**
	 * These answer an empty selection whatever the inherited state holds.
	 */
	@Override
	public boolean isSelectedIndex(int index)
	{
		return false;
	}

	@Override
	public boolean isSelectionEmpty()
	{
		return true;
	}
}
