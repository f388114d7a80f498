/*
 * Removes highlighting from the popup host's current objects and everything beneath them. execute
 * walks each object by type. A primitive's cells, an INSTANCE cell, or each cell of a PHY_BLOCK is
 * passed to host.collectLeafSubtree, which fills the caller's leafCells and affectedObjects lists.
 * On DONE, setProgress clears colours, unhighlights the leaf cells and runs the optional callback.
 */
package ui.actions3;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.HighlightManager;
import ui.data.prefs.PhysBlock;
import ui.data.common.TaskStatus;
import ui.data.netlist.Primitive;
import ui.data.netlist.iterators.CellIterator;
import ui.frmwork.Task;

class UnhighlightTreeCommand implements Task
{
	final PrimitivesPopupMenu host;

	final String label;
	final ArrayList leafCells;
	final ArrayList affectedObjects;

	final HighlightManager highlighter;
	final Runnable onDone;

	UnhighlightTreeCommand(PrimitivesPopupMenu host, String label,
			ArrayList leafCells,
			ArrayList affectedObjects,
			HighlightManager highlighter,
			Runnable onDone)
	{
		this.host = host;
		this.label = label;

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
		// host.getObjects() is read here and again in setProgress. If the host's objects change in
		// between, the roots cleared on DONE differ from those walked here.
		for (Iterator i = host.getObjects().iterator(); i.hasNext();)
		{
			DataObject dataObject = (DataObject) i.next();

			switch ((DataType) dataObject.getDataType())
			{
				case PRIMITIVES:
				{
					// A primitive is added here and again after the switch, so it appears twice in
					// affectedObjects.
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

			for (Iterator i = host.getObjects().iterator(); i.hasNext();)
			{
				highlighter.clearColor((DataObject) i.next());
			}

			highlighter.unhighlightLeafCells(leafCells);

			if (onDone != null)
			{
				onDone.run();
			}
		}
	}
}
