/*
 * Fixes or unfixes the placed cells behind a popup selection as a task, then warns through a
 * dialog when nothing was found or nothing needs changing. execute appends cells gathered from the
 * selection to selectedCells. It keeps in cellsToChange only the placed cells whose fixed state
 * differs from the fix flag, then passes the selection and that list to PlaceActions.fixInstances.
 * setProgress reads the lists that execute filled, so it relies on running after execute. The
 * three lists come from the caller and are only appended to here.
 */
package ui.actions3;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.actions.PlaceActions;
import ui.data.prefs.Cell;
import ui.data.floorplan.Command;
import ui.frmwork.Task;
import ui.utils.swing.CustomOptionPane;

class FixCellsCommand implements Task
{
	final PrimitivesPopupMenu host;
	final boolean fix;
	final ArrayList selectedCells;
	final ArrayList selection;
	final ArrayList cellsToChange;

	FixCellsCommand(PrimitivesPopupMenu host, boolean fix,
			ArrayList selectedCells,
			ArrayList selection,
			ArrayList cellsToChange)
	{
		this.host = host;
		this.fix = fix;

		this.selectedCells = selectedCells;
		this.selection = selection;
		this.cellsToChange = cellsToChange;
	}

	@Override
	public String getTitle()
	{
		return fix ? "Fix Placed Cells" : "Unfix Placed Cells";
	}

	@Override
	public String getMessage()
	{
		return fix ?
			"Fixing placed cells..." : "Unfixing placed cells..."; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public boolean isFinished()
	{
		return false;
	}

	@Override
	public boolean isIndeterminate()
	{
		return true;
	}

	@Override
	public boolean isAvailable()
	{
		return false;
	}

	@Override
	public void execute()
	{
		PlaceActions actions = new PlaceActions();
		Command command = host.design.getCommand();
		// addAll appends, so entries already in a list the caller passed in are checked as well.
		selectedCells.addAll(host.collectCells(selection));

		for (Iterator i = selectedCells.iterator(); i.hasNext();)
		{
			Cell cell = (Cell) i.next();

			// Only placed cells are gathered, and a cell whose fixed state already matches the
			// requested fix flag is skipped.
			if (command.isPlaced(cell))
			{
				if (cell.isFixed() != fix)
				{
					cellsToChange.add(cell);
				}
			}
		}

		actions.fixInstances(host.design, selection, cellsToChange, null, fix);
	}

	@Override
	public void setProgress(int percentComplete)
	{
		// Unlike the highlight tasks, this ignores percentComplete. An empty selectedCells means
		// execute found no cells at all.
		if (selectedCells.size() == 0)
		{
			String message;

			if (fix)
			{
				message = "Placed cells not found. Please select placed cells and try again."; //$NON-NLS-1$
			}
			else
			{
				message = "Fixed cells not found. Please select fixed cells and try again."; //$NON-NLS-1$
			}

			CustomOptionPane.showTextDialog(host.projectView.getFrame(),
				message,
				fix ? "Fix Cells" : "Unfix Cells", JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (cellsToChange.size() == 0 && selection.size() == 0)
		{
			// Reached when cells were found but none needs its fixed state changed and the
			// selection list is empty.
			String message;

			if (fix)
			{
				message = "All selected cells are already fixed."; //$NON-NLS-1$
			}
			else
			{
				message = "All selected cells are already not fixed."; //$NON-NLS-1$
			}

			// With exactly one selected cell, the generic text is replaced by one naming that cell
			// through its display name in the host hierarchy.
			message = selectedCells.size() == 1 ? "'" + //$NON-NLS-1$
					((Cell) selectedCells.get(0)).getDisplayName(host.hierarchy) + " is already " + //$NON-NLS-1$
					(fix ? "fixed." : " not fixed.") : message; //$NON-NLS-1$ //$NON-NLS-2$
			CustomOptionPane.showTextDialog(host.projectView.getFrame(),
				message,
				fix ? "Fix Cells" : "Unfix Cells", JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
