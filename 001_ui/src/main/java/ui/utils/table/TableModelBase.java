package ui.utils.table;

import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SpanModel;
import com.jidesoft.grid.TreeTableModel;
import com.jidesoft.icons.CheckBoxIcon;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;

/**
 * The tree model of the program's tables: rows of type T, which may have children, shown as far as
 * they are expanded. Besides the rows it keeps
 * <ul>
 * <li>the header style of the check box column, whose icon checks or clears the whole column;</li>
 * <li>the expanded state of its rows across a rebuild (saveExpandState, restoreExpandState);</li>
 * <li>the spans, header styles and draggable columns that its subclasses give.</li>
 * </ul>
 */
public abstract class TableModelBase<T extends Row>
		extends
			TreeTableModel<T>
		implements
			HeaderStyleModel,
			SpanModel,
			ColumnDraggableSupport
{
	/** The header style of the check box column: a check box that checks or clears the column. */
	protected CellStyle headerStyle = createCheckBoxHeaderStyle();

	/** The rows that were expanded when saveExpandState ran, by their path. */
	private Set<String> savedExpandState;


	public TableModelBase()
	{
		super();
	}


	public TableModelBase(List<? extends T> rows)
	{
		// A null list starts the tree empty.
		super(rows == null ? new ArrayList<T>() : rows);
	}


	private static CellStyle createCheckBoxHeaderStyle()
	{
		CellStyle style = new CellStyle();
		style.setIcon(new CheckBoxIcon());
		style.setHorizontalAlignment(SwingConstants.CENTER);
		return style;
	}


	/** The row shown at the index, or null. */
	public T getRow(int rowIndex)
	{
		// Out-of-range indexes, such as -1 when nothing is selected, give null rather than an
		// exception.
		return rowIndex < 0 || rowIndex >= getRowCount() ? null : getRowAt(rowIndex);
	}


	/** The row at the index when it is an expandable row (a node of the tree), else null. */
	@SuppressWarnings("rawtypes")
	public ExpandableTableRow getExpandableRowAt(int rowIndex)
	{
		T row = getRow(rowIndex);
		return row instanceof ExpandableTableRow ? (ExpandableTableRow) row : null;
	}


	/** Whether the rows are being rebuilt (see setAdjusting). */
	private boolean adjusting;

	/** Whether rows are still being added by a loading task. */
	private volatile boolean loading;

	public void startLoading()
	{
		loading = true;
	}

	/** The loading of rows ended: the table shows the rows it has. */
	public void stopLoading()
	{
		if (loading)
		{
			loading = false;
			// Fires once: a second call, or a call without startLoading, does nothing.
			fireTableDataChanged();
		}
	}

	public boolean isLoading()
	{
		return loading;
	}

	/** Works out the rows shown again, and tells the table that every row may have changed. */
	public void refresh()
	{
		refreshVisibleRows();
		fireTableDataChanged();
	}


	/** The rows read their values again: the table shows them anew (see refresh). */
	public void reloadNodes()
	{
		refresh();
	}


	/** Tells the table that the rows were loaded anew (see refresh). */
	public void fireReloaded()
	{
		refresh();
	}


	/** Lets the rows go of their children, before the rows are removed (see clear). */
	public void releaseRows()
	{
		// A copy is walked, so changes to the model's rows during a row's cleanup do not break the
		// loop.
		for (T row : new ArrayList<>(getOriginalRows()))
		{
			if (row instanceof ExpandableTableRow)
			{
				((ExpandableTableRow) row).cleanup();
			}
		}
	}


	/** Lets the rows go of their children before the tree is filled again (see releaseRows). */
	public void resetRows()
	{
		releaseRows();
	}


	/**
	 * While set, the rows are being rebuilt: the table hears nothing of the changes; when it is set
	 * false again, the table is told once that every row may have changed.
	 */
	public void setAdjusting(boolean adjusting)
	{
		// Only the change from true to false refreshes; setting true twice, or false while not
		// adjusting, fires nothing.
		boolean ended = this.adjusting && !adjusting;
		// The field is cleared before refresh, else fireTableChanged would swallow the refresh's
		// own event.
		this.adjusting = adjusting;
		if (ended)
		{
			refresh();
		}
	}


	public boolean isAdjusting()
	{
		return adjusting;
	}


	@Override
	public void fireTableChanged(TableModelEvent e)
	{
		// Every event is dropped while adjusting; setAdjusting(false) makes up for them with one
		// data-changed event.
		if (!adjusting)
		{
			super.fireTableChanged(e);
		}
	}


	/** Removes every row, and lets the rows go of their children. */
	public void cleanup()
	{
		// The rows are copied before clear empties the model, so they leave the table before they
		// let go of their children.
		List<T> rows = new ArrayList<>(getOriginalRows());
		clear();
		for (T row : rows)
		{
			if (row instanceof ExpandableTableRow)
			{
				((ExpandableTableRow) row).cleanup();
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Expanded state

	/** Remembers which rows are expanded, by their path, so that a rebuilt tree can expand them again. */
	public void saveExpandState()
	{
		// A new set each time: an earlier save is replaced, not merged.
		savedExpandState = new HashSet<>();
		collectExpanded(getRoot(), savedExpandState);
	}


	/** Expands again the rows that were expanded when saveExpandState ran, as far as they still exist. */
	public void restoreExpandState()
	{
		// The saved set is kept, so a restore may run more than once.
		if (savedExpandState == null)
		{
			return;
		}
		expandSaved(getRoot(), savedExpandState);
		// The shown rows are worked out again; no event is fired here.
		refreshVisibleRows();
	}


	/** The key by which a row is known again after a rebuild: its path of labels. */
	static String getRowKey(Object row)
	{
		// Other rows are known by toString, so two of them with the same text share one state.
		return row instanceof ExpandableTableRow ? ((ExpandableTableRow) row).getPath() : String.valueOf(row);
	}


	private static void collectExpanded(Expandable node, Set<String> keys)
	{
		List<?> children = node.getChildren();
		if (children == null)
		{
			return;
		}
		for (Object child : children)
		{
			// Collapsed rows are not walked, so a row expanded under a collapsed one is not saved.
			if (child instanceof Expandable && ((Expandable) child).isExpanded())
			{
				keys.add(getRowKey(child));
				collectExpanded((Expandable) child, keys);
			}
		}
	}


	private static void expandSaved(Expandable node, Set<String> keys)
	{
		List<?> children = node.getChildren();
		if (children == null)
		{
			return;
		}
		for (Object child : children)
		{
			// A row is looked at only when its parent was expanded again, as the save did.
			if (child instanceof Expandable && keys.contains(getRowKey(child)))
			{
				((Expandable) child).setExpanded(true);
				expandSaved((Expandable) child, keys);
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Header styles, spans and draggable columns

	/** Whether the header cells take their style from getHeaderStyleAt; off unless a subclass turns it on. */
	@Override
	public boolean isHeaderStyleOn()
	{
		return false;
	}


	@Override
	public CellStyle getHeaderStyleAt(int rowIndex, int columnIndex)
	{
		return null;
	}


	/** Spans are asked for every cell; a cell without one (null) is a cell of its own. */
	@Override
	public boolean isCellSpanOn()
	{
		// On, but getCellSpanAt gives null, so each cell stands alone unless a subclass gives
		// spans.
		return true;
	}


	@Override
	public CellSpan getCellSpanAt(int rowIndex, int columnIndex)
	{
		return null;
	}


	/** Every column may be dragged to another place unless a subclass says otherwise. */
	@Override
	public boolean isColumnDraggable(int columnIndex)
	{
		return true;
	}
}
