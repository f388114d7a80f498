/*
 * Collects the chosen objects into the caller's result list, adding every cell of each primitive
 * among them. On DONE it selects that list in the project view and clears each entry's colour. It
 * then resets the popup's shared threaded flag and runs the optional callback.
 */
package ui.actions3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.TaskStatus;
import ui.data.netlist.Primitive;
import ui.frmwork.Task;

class UnhighlightLeafCellsCommand implements Task
{
	final PrimitivesPopupMenu host;

	final String label;
	final ArrayList cells;
	final List result;
	final Runnable onDone;

	UnhighlightLeafCellsCommand(PrimitivesPopupMenu host, String label,
			ArrayList cells, List result, Runnable onDone)
	{
		this.host = host;
		this.label = label;

		this.cells = cells;
		this.result = result;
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
		for (Iterator i = cells.iterator(); i.hasNext();)
		{
			DataObject dataObject = (DataObject) i.next();

			switch ((DataType) dataObject.getDataType())
			{
				case PRIMITIVES:
				{
					// A primitive is added before its cells, so the later contains test skips it.
					// Its cells are added unchecked, so two primitives sharing a cell put that
					// cell in result twice.
					result.add(dataObject);

					for (Iterator j = ((Primitive) dataObject).getCellIterator();
							j.hasNext();)
					{
						result.add((DataObject) j.next());
					}

					break;
				}
			}

			if (!result.contains(dataObject))
			{
				result.add(dataObject);
			}
		}
	}

	@Override
	public void setProgress(int percentComplete)
	{
		if (percentComplete == TaskStatus.DONE)
		{
			host.projectView.setSelection(result);

			for (Iterator i = result.iterator(); i.hasNext();)
			{
				host.projectView.getHighlighter().clearColor((DataObject) i.next());
			}

			// Reset only on DONE, after the selection and colours are updated.
			PrimitivesPopupMenu.threaded = false;

			if (onDone != null)
			{
				onDone.run();
			}
		}
	}
}
