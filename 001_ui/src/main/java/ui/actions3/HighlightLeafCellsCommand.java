/*
 * Sorts the chosen objects by hierarchy level. Each object, plus every cell of any primitive, goes
 * into the group for the task's colour (or the highlighter default when that is null), and the
 * object's colour is recorded in colorOf. On DONE, setProgress adds the chosen cells to the
 * netlist. It then applies the caller-owned groups and colours, through the project view in
 * colour-group mode or through a highlighter batch otherwise.
 */
package ui.actions3;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.HighlightManager;
import ui.data.prefs.Netlist;
import ui.data.common.AppMode;
import ui.data.common.TaskStatus;
import ui.data.netlist.Primitive;
import ui.frmwork.Task;

class HighlightLeafCellsCommand implements Task
{
	final PrimitivesPopupMenu host;
	final ArrayList cells;
	final Color color;
	final HighlightManager highlighter;
	final boolean batch;
	final HashMap colorGroups;
	final HashMap colorOf;

	HighlightLeafCellsCommand(PrimitivesPopupMenu host, ArrayList cells,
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
		// Reorders the caller's list in place, lowest level first; equal levels keep their order
		// because the sort is stable.
		Collections.sort(cells, new HighlightLevelComparator(this));

		for (Iterator i = cells.iterator(); i.hasNext();)
		{
			DataObject dataObject = (DataObject) i.next();
			ArrayList group = new ArrayList(256);
			// color is fixed for the task, so every pass reuses the group made on the first pass.
			// With a null color, all objects share the default colour's group.
			Color groupColor = color == null ? highlighter.getDefaultColor() : color;

			// Batch mode toggles repaint once per object; otherwise it is toggled once after the
			// loop.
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

			// Only the object itself is checked for duplicates. A primitive's cells are added
			// unchecked, so a cell reached from two primitives appears twice.
			if (!group.contains(dataObject))
			{
				group.add(dataObject);
			}

			colorOf.put(dataObject, groupColor);

			switch ((DataType) dataObject.getDataType())
			{
				case PRIMITIVES:
				{
					for (Iterator j = ((Primitive) dataObject).getCellIterator();
							j.hasNext();)
					{
						group.add((DataObject) j.next());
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

			// In colour-group mode the whole colorGroups map goes to the project view, and the
			// colours are set outside any highlighter batch.
			if (AppMode.isColorGroupMode())
			{
				host.projectView.highlightColorGroups(colorGroups);

				for (Iterator i = colorOf.entrySet().iterator(); i.hasNext();)
				{
					Map.Entry entry = (Map.Entry) i.next();
					highlighter.setColor((DataObject) entry.getKey(), (Color) entry.getValue());
				}
			}
			else
			{
				highlighter.beginBatch();

				for (Iterator i = colorGroups.keySet().iterator(); i.hasNext();)
				{
					Color groupColor = (Color) i.next();
					ArrayList group = (ArrayList) colorGroups.get(groupColor);

					if (group.size() > 0)
					{
						highlighter.highlightList(group, groupColor);
					}
				}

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
}
