/*
 * Sizes a JTable's columns to their content once, either right away when the table is already
 * showing and laid out, or later from the first component or ancestor event that finds it so.
 * Until a resize gets through, the instance stays registered as both a component and an ancestor
 * listener on the table. After a successful resize it removes itself. During the resize it
 * switches off column auto-creation, column alignments and a client property, then restores each
 * one. The table is held through a weak reference, so this listener does not keep an otherwise
 * unreachable table alive.
 */
package ui.utils.table;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.TableUtils;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.lang.ref.WeakReference;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import ui.utils.ColumnOptions;
import ui.utils.table.tree.ExpandableTreeTable;

class AutoResizeListener
		implements
			ComponentListener,
			AncestorListener
{

	/**
	 * Passed as the last argument of TableHelper.autoResizeColumns in resize.
	 */
	static final int MAX_SAMPLE_ROWS = 100;

	/**
	 * get() returns null once the table has been collected, and resize then does nothing.
	 */
	private WeakReference<JTable> tableRef;


	public AutoResizeListener(JTable table)
	{
		tableRef = new WeakReference<JTable>(table);
		// A table that is not yet showable would make resize return early, so the work waits for a
		// later event instead.
		if (isTableShowable(table))
		{
			resize();
		}
		else
		{
			addTableListeners(table);
		}
	}


	private boolean isTableShowable(JTable table)
	{
		// Both checks are needed: a table can be showing but still invalid before layout, and then
		// its sizes are not yet final.
		return table.isShowing() && table.isValid();
	}


	private void addTableListeners(JTable table)
	{
		table.addComponentListener(this);
		table.addAncestorListener(this);
	}


	private void removeTableListeners(JTable table)
	{
		table.removeComponentListener(this);
		table.removeAncestorListener(this);
	}


	private void resize()
	{
		// Off the event dispatch thread, the call reposts itself with invokeLater and returns, so
		// every Swing call below runs on that thread.
		if (!SwingUtilities.isEventDispatchThread())
		{
			SwingUtilities.invokeLater(() -> resize());
			return;
		}
		JTable table = tableRef.get();
		// Returning here leaves the listeners attached, so the next shown, resized or ancestor
		// event retries.
		if (table == null || !isTableShowable(table)) return;

		try
		{
			// cancel rollover style
			RolloverTableUtils.cancelRollover(table, null);

			// save autocreatecolumns
			boolean auto = table.getAutoCreateColumnsFromModel();
			// set auto create off since resizeColumns will trigger it.
			// we will restore it later by calling setTablePeferences
			table.setAutoCreateColumnsFromModel(false);

			// get alignments and store them
			ColumnOptions[] savedAlignments = TableHelper.getColumnAlignments(table);
			// reset alignments
			TableHelper.setColumnAlignments(table, new ColumnOptions[savedAlignments.length]);

			// tell autoresize not to respect the model's column widths
			Object clientModel = table.getClientProperty("AutoResize.respectColumnWidthTableModel");
			// Replaced only for the duration of autoResizeColumns; the old value, which may be
			// null, is put back afterwards.
			table.putClientProperty("AutoResize.respectColumnWidthTableModel", false);

			// resize columns
			TableHelper.autoResizeColumns(table, null, null, true, false, false, true, MAX_SAMPLE_ROWS);

			// do not observe anymore
			removeTableListeners(table);

			// restore alignments
			TableHelper.setColumnAlignments(table, savedAlignments);

			// restore property
			table.putClientProperty("AutoResize.respectColumnWidthTableModel", clientModel);

			// restore auto create
			if (auto)
			{
				// The preferences are read after the resize. Turning auto-create back on makes
				// JTable rebuild its columns from the model, and reapplying the saved preferences
				// restores the new widths.
				String prefs = TableUtils.getTablePreferenceByName(table);
				table.setAutoCreateColumnsFromModel(auto);
				TableUtils.setTablePreferenceByName(table, prefs);
			}

			// Hook that lets an expandable tree table react once its columns have their final
			// widths.
			if (table instanceof ExpandableTreeTable) ((ExpandableTreeTable) table).afterAutoResize();
		}
		catch (Exception e)
		{
		}
	}


	@Override
	public void componentHidden(ComponentEvent e)
	{
	}


	@Override
	public void componentMoved(ComponentEvent e)
	{
	}


	@Override
	public void componentShown(ComponentEvent e)
	{
		// Each event below only retries the resize. Events that arrive after a successful resize
		// never reach this method, because the listeners have been removed by then.
		resize();
	}


	@Override
	public void componentResized(ComponentEvent e)
	{
		resize();
	}


	@Override
	public void ancestorAdded(AncestorEvent event)
	{
		resize();
	}


	@Override
	public void ancestorMoved(AncestorEvent event)
	{
		resize();
	}


	@Override
	public void ancestorRemoved(AncestorEvent event)
	{
	}

}
