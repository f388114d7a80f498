/*
 * Removes highlighting from a given list of roots and everything beneath them. execute walks each
 * root by type. A primitive's cells, an INSTANCE cell itself, or each cell of a PHY_BLOCK goes to
 * host.collectLeafSubtree, which fills the caller's leafCells and affectedObjects lists. On DONE,
 * setProgress clears colours and asks the highlighter to unhighlight the gathered leaf cells. It
 * then runs the optional callback.
 */
package ui.actions3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.HighlightManager;
import ui.data.prefs.PhysBlock;
import ui.data.common.TaskStatus;
import ui.data.netlist.Primitive;
import ui.data.netlist.iterators.CellIterator;
import ui.frmwork.Task;

class UnhighlightListCommand implements Task
{
	final PrimitivesPopupMenu host;

	final String label;
	final List roots;
	final ArrayList leafCells;
	final ArrayList affectedObjects;

	final HighlightManager highlighter;
	final Runnable onDone;

	UnhighlightListCommand(PrimitivesPopupMenu host, String label,
			List roots, ArrayList leafCells,
			ArrayList affectedObjects,
			HighlightManager highlighter,
			Runnable onDone)
	{
		this.host = host;
		this.label = label;

		this.roots = roots;
		this.leafCells = leafCells;
		this.affectedObjects = affectedObjects;
		this.highlighter = highlighter;

		this.onDone = onDone;
	}

	@Override
	public String getTitle()
	{
		return label;
	}

	@Override
	public String getMessage()
	{
		return "Unhighlighting leaf cells...";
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
		for (Iterator i = roots.iterator(); i.hasNext();)
		{
			DataObject dataObject = (DataObject) i.next();

			switch ((DataType) dataObject.getDataType())
			{
				case PRIMITIVES:
				{
					// A primitive root is added here and again after the switch, so it appears
					// twice in affectedObjects.
					affectedObjects.add(dataObject);

					for (Iterator j = ((Primitive) dataObject).getCellIterator();
							j.hasNext();)
					{
						host.collectLeafSubtree((Cell) j.next(),
							leafCells, affectedObjects);
					}

					break;
				}

				case INSTANCE:
				{
					Cell cell = (Cell) dataObject;
					host.collectLeafSubtree(cell, leafCells, affectedObjects);

					break;
				}

				case PHY_BLOCK:
				{
					for (CellIterator j =
						((PhysBlock) dataObject).getCellIterator(); j.hasNext();)
					{
						Cell cell = j.nextCell();
						host.collectLeafSubtree(cell, leafCells, affectedObjects);
					}

					break;
				}
			}

			// Roots of any other type fall through the switch and are only recorded here.
			affectedObjects.add(dataObject);
		}
	}

	@Override
	public void setProgress(int percentComplete)
	{
		if (percentComplete == TaskStatus.DONE)
		{
			for (Iterator i = affectedObjects.iterator(); i.hasNext();)
			{
				highlighter.clearColor((DataObject) i.next());
			}

			// The roots themselves are cleared too, so only objects from the list lose their
			// colour.
			for (Iterator i = roots.iterator(); i.hasNext();)
			{
				highlighter.clearColor((DataObject) i.next());
			}

			// Runs after every colour clear, with the leaf cells gathered during execute.
			highlighter.unhighlightLeafCells(leafCells);

			if (onDone != null)
			{
				onDone.run();
			}
		}
	}
}
