/*
 * Sorts the chosen objects by hierarchy level, then gathers highlight targets into one list per
 * colour and records each object's colour. It uses the task's colour, or the highlighter default
 * when that colour is null. INSTANCE and PHY_BLOCK objects are expanded through
 * host.collectHighlight, and primitives through each of their cells. Any other type only gets a
 * colorOf entry. On DONE, setProgress adds the chosen cells to the netlist and applies the
 * caller-owned groups and colours inside one highlighter batch.
 */
package ui.actions3;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.Cell;
import ui.data.prefs.HighlightManager;
import ui.data.prefs.Netlist;
import ui.data.ahier.Hierarchy;
import ui.data.common.TaskStatus;
import ui.data.netlist.Primitive;
import ui.frmwork.Task;

class HighlightByColorCommand implements Task
{
	final PrimitivesPopupMenu host;
	final ArrayList cells;
	final Color color;
	final HighlightManager highlighter;
	final boolean batch;
	final HashMap colorGroups;
	final HashMap colorOf;

	HighlightByColorCommand(PrimitivesPopupMenu host, ArrayList cells,
			Color color, HighlightManager highlighter, boolean batch,
			HashMap colorGroups, HashMap colorOf)
	{
		this.host = host;

		this.cells = cells;
		this.color = color;
		this.highlighter = highlighter;
		this.batch = batch;

		this.colorGroups = colorGroups;
		this.colorOf = colorOf;
	}

	@Override
	public String getTitle()
	{
		return "Highlight Leaf Cells";
	}

	@Override
	public String getMessage()
	{
		return "Highlighting leaf cells";
	}

	@Override
	public boolean isFinished()
	{
		return false;
	}

	@Override
	public boolean isIndeterminate()
	{
		return false;
	}

	@Override
	public boolean isAvailable()
	{
		return false;
	}

	@Override
	public void execute()
	{
		// Reorders the caller's list in place, so lower hierarchy levels are handled first.
		Collections.sort(cells, new ColorGroupLevelComparator(this));

		for (Iterator i = cells.iterator(); i.hasNext();)
		{
			DataObject dataObject = (DataObject) i.next();
			// Because color is fixed for the task, every pass resolves the same colour. The fresh
			// list is kept only on the first pass, and later passes reuse the stored group.
			ArrayList group = new ArrayList(256);
			Color groupColor = color == null ? highlighter.getDefaultColor() : color;

			// In batch mode repaint is toggled once per object, for example three times for three
			// objects. Otherwise it is toggled once after the loop.
			if (batch)
			{
				highlighter.toggleRepaint();
			}

			if (colorGroups.containsKey(groupColor))
			{
				group = (ArrayList) colorGroups.get(groupColor);
			}
			else
			{
				colorGroups.put(groupColor, group);
			}

			colorOf.put(dataObject, groupColor);

			switch ((DataType) dataObject.getDataType())
			{
				case INSTANCE:
				case PHY_BLOCK:
				{
					Hierarchy hierarchyNode = (Hierarchy) dataObject;
					host.collectHighlight(hierarchyNode, group, groupColor, colorOf);

					break;
				}

				case PRIMITIVES:
				{
					for (Iterator j = ((Primitive) dataObject).getCellIterator();
							j.hasNext();)
					{
						host.collectHighlight((Hierarchy) j.next(),
							group, groupColor, colorOf);
					}

					break;
				}
			}
		}

		if (!batch)
		{
			highlighter.toggleRepaint();
		}
	}

	@Override
	public void setProgress(int percentComplete)
	{
		if (percentComplete == TaskStatus.DONE)
		{
			Netlist netlist = host.projectView.getNetlist();

			for (Iterator i = cells.iterator(); i.hasNext();)
			{
				DataObject dataObject = (DataObject) i.next();

				if (dataObject instanceof Cell)
				{
					netlist.add(netlist.toNode(dataObject));
				}
			}

			highlighter.beginBatch();

			for (Iterator i = colorGroups.keySet().iterator(); i.hasNext();)
			{
				Color groupColor = (Color) i.next();
				ArrayList group = (ArrayList) colorGroups.get(groupColor);

				// A group stays empty when its objects added no targets, such as a lone primitive
				// with no cells. Empty groups are not passed to highlightList.
				if (group.size() > 0)
				{
					highlighter.highlightList(group, groupColor);
				}
			}

			// Per-object colours are applied after the group highlights, inside the same batch.
			for (Iterator i = colorOf.entrySet().iterator(); i.hasNext();)
			{
				Map.Entry entry = (Map.Entry) i.next();
				highlighter.setColor((DataObject) entry.getKey(),
					(Color) entry.getValue());
			}

			highlighter.endBatch();
		}
	}
}
