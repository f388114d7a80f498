/*
 * Orders data objects by the level of their node in the owning command's host hierarchy, lowest
 * level first. Equal levels compare as zero, so stable sorts keep their input order.
 */
package ui.actions3;

import java.util.Comparator;

import ui.data.prefs.DataObject;

class HighlightLevelComparator implements Comparator
{
	final HighlightLeafCellsCommand owner;

	HighlightLevelComparator(HighlightLeafCellsCommand owner)
	{
		this.owner = owner;
	}

	private int levelOf(DataObject dataObject)
	{
		return owner.host.hierarchy.getNode(dataObject).getLevel();
	}

	public int compareLevel(DataObject o1, DataObject o2)
	{
		int level1 = levelOf(o1);
		int level2 = levelOf(o2);

		if (level2 > level1)
		{
			return -1;
		}
		else if (level1 > level2)
		{
			return 1;
		}

		return 0;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareLevel((DataObject) o1, (DataObject) o2);
	}
}
