package ui.utils.table;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.grid.TreeTableCellRenderer;
import com.jidesoft.icons.CheckBoxIcon;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.frmwork.Preferences;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.ColumnOptions;
import ui.utils.StringUtils2;
import ui.utils.grid.table.TableUpdateGuard;
import ui.utils.table.tree.ExpandableTreeTable;

/**
 * The tree table of the program, showing a {@link TableModelBase}. Besides what a tree table does
 * it
 * <ul>
 * <li>takes its resource (the name under which scripts record it) when it is made;</li>
 * <li>records the user's clicks and keys on its rows and its header as script lines;</li>
 * <li>asks its subclass for the renderer and editor of each column, the columns hidden at first,
 * their first widths and the key under which the column layout is kept between sessions;</li>
 * <li>keeps its first column in front, fits the text of its tree column, sizes its columns when it
 * is first shown, and keeps the check box in the header of its check box column in step with the
 * column;</li>
 * <li>can filter its rows from a quick filter field, and copies the cell a drag starts on.</li>
 * </ul>
 * Subclasses override the hooks they need; each hook has several names, which older tables use.
 */
public class DataTable
		extends
			TreeTable
		implements
			ResourceHolder,
			HoverTable,
			TableInteraction,
			ExpandableTreeTable
{
	/** The mouse event that the next script line records; set by the table's listeners. */
	MouseEvent lastMouseEvent;

	/** The key event that the next script line records; set by the table's listeners. */
	KeyEvent lastKeyEvent;

	/** The model column whose header holds a check box for the whole column, or -1. */
	int checkBoxColumn;

	/** Keeps the header check box in step with the values of the check box column. */
	CheckBoxHeaderUpdater checkBoxUpdater;

	private Resource resource;

	/** The model given to setModel, before filtering and sorting wrap it. */
	private TableModel actualModel;

	private QuickTableFilterField filterField;

	private Map<Integer, TableCellRenderer> columnRenderers;
	private Map<Integer, TableCellEditor> columnEditors;

	private ColumnOptions elideMode;

	private Point hoverCell;
	private Point mousePoint;
	private Point dragStartPoint;
	private Point dragEndPoint;

	private boolean restoreSelectionAndRowHeight;
	private boolean loadingData;
	private boolean autoResizeInstalled;

	/** Whether the columns are fitted to their content as the table is shown and resized. */
	private boolean autoFit = true;

	private ColumnHidingMenuCustomizer columnManager;


	public DataTable(Resource resource)
	{
		super();
		this.resource = resource;
		if (resource != null && !StringUtils2.isValid(getName()))
		{
			setName(resource.getEnumName());
		}
		checkBoxColumn = -1;
		checkBoxUpdater = new CheckBoxHeaderUpdater(this);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		Runnable rowLogger = this::logRowAction;
		addMouseListener(new PressRunnerListener(this, rowLogger));
		addKeyListener(new KeyRunnerListener(this, rowLogger));
		JTableHeader header = getTableHeader();
		if (header != null)
		{
			header.addMouseListener(new MousePressRunnerListener(this, this::logHeaderAction));
			header.addMouseListener(new CheckBoxHeaderClickListener(this));
		}
		new ColumnOrderKeeper(this).add();
		setTransferHandler(new RowTransferHandler(this));
		addPropertyChangeListener("model", this::onPropertyChange);
		TableHelper.refreshWrappers(this);
	}


	public DataTable(TableModel model, Resource resource)
	{
		this(resource);
		if (model != null)
		{
			setModel(model);
		}
	}


	@Override
	protected JTableHeader createDefaultTableHeader()
	{
		return new ColumnAwareFilterHeader(this, this);
	}

	// ---------------------------------------------------------------------------------------------
	// Resource

	@Override
	public Resource getResource()
	{
		return resource;
	}


	@Override
	public void setResource(Resource resource)
	{
		this.resource = resource;
		if (resource != null)
		{
			setName(resource.getEnumName());
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Model

	@Override
	public void setModel(TableModel model)
	{
		TableModel old = actualModel;
		actualModel = model;
		if (old != null && checkBoxUpdater != null)
		{
			old.removeTableModelListener(checkBoxUpdater);
		}
		if (filterField != null && model != null)
		{
			filterField.setTableModel(model);
			model = filterField.getDisplayTableModel();
		}
		// null detaches the model (as a dialog's dispose does): the table is left with an empty one
		super.setModel(model != null ? model : new DefaultTableModel());
		if (actualModel != null && checkBoxUpdater != null)
		{
			findCheckBoxColumn();
			actualModel.addTableModelListener(checkBoxUpdater);
			dataLoaded();
		}
	}


	/** The tree model the table shows, or null. */
	public TableModelBase getTableModel()
	{
		TableModel model = TableModelWrapperUtils.getActualTableModel(getModel(), TableModelBase.class);
		return model instanceof TableModelBase ? (TableModelBase) model : null;
	}


	public TableModelBase getRowModel()
	{
		return getTableModel();
	}


	@Override
	public void createDefaultColumnsFromModel()
	{
		super.createDefaultColumnsFromModel();
		columnRenderers = null;
		columnEditors = null;
		hideDefaultColumns();
		int[] widths = getInitialColumnWidths();
		if (widths != null)
		{
			for (int i = 0; i < widths.length && i < getColumnCount(); i++)
			{
				if (widths[i] > 0)
				{
					getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
				}
			}
		}
	}


	@Override
	public void tableChanged(TableModelEvent e)
	{
		List<Row> selected = null;
		Map<Row, Integer> heights = null;
		boolean allRows = e == null || e.getLastRow() == Integer.MAX_VALUE;
		if (restoreSelectionAndRowHeight && allRows && getModel() != null)
		{
			selected = new ArrayList<>();
			heights = new HashMap<>();
			for (int row : getSelectedRows())
			{
				Row r = getRowAt(row);
				if (r != null)
				{
					selected.add(r);
				}
			}
			for (int row = 0; row < getRowCount(); row++)
			{
				Row r = getRowAt(row);
				if (r != null && getRowHeight(row) != getRowHeight())
				{
					heights.put(r, getRowHeight(row));
				}
			}
		}
		if (updateGuard != null && updateGuard.isUpdating())
		{
			sortPending = true;
		}
		super.tableChanged(e);
		if (selected != null)
		{
			for (Map.Entry<Row, Integer> entry : heights.entrySet())
			{
				int row = getRowIndex(entry.getKey());
				if (row >= 0)
				{
					setRowHeight(row, entry.getValue());
				}
			}
			for (Row r : selected)
			{
				int row = getRowIndex(r);
				if (row >= 0)
				{
					addRowSelectionInterval(row, row);
				}
			}
		}
		if (allRows && e != null && e.getType() == TableModelEvent.UPDATE && e.getFirstRow() == 0)
		{
			dataLoaded();
		}
	}


	/**
	 * Keeps the selected rows selected, and the rows their height, when every row of the model
	 * changes.
	 */
	public void setRestoreSelectionAndRowHeightAutomatically(boolean restore)
	{
		restoreSelectionAndRowHeight = restore;
	}


	private void dataLoaded()
	{
		if (loadingData)
		{
			return;
		}
		loadingData = true;
		try
		{
			onDataLoaded();
		}
		finally
		{
			loadingData = false;
		}
	}


	/** The model got new rows; by default nothing more is done. */
	public void onDataLoaded()
	{
	}


	/** The table's model, or its quick filter, changed; by default nothing more is done. */
	public void onPropertyChange(PropertyChangeEvent event)
	{
	}


	/** The text of the quick filter changed; by default nothing more is done. */
	public void onFilterChanged(PropertyChangeEvent event)
	{
	}

	// ---------------------------------------------------------------------------------------------
	// Rows

	/** True when the row (view index) has children. */
	public boolean isNodeRow(int row)
	{
		Row r = getRowAt(row);
		return r instanceof Expandable && ((Expandable) r).hasChildren();
	}


	public void selectRow(int row)
	{
		if (row >= 0 && row < getRowCount())
		{
			setRowSelectionInterval(row, row);
			scrollRectToVisible(getCellRect(row, 0, true));
		}
	}


	/** Expands the parents of the row, then selects it and scrolls it into view. */
	public void selectRow(Row row)
	{
		if (row == null)
		{
			return;
		}
		if (row.getParent() != null)
		{
			expandTo(row);
		}
		selectRow(getRowIndex(row));
	}


	public void setSelectedRow(Row row)
	{
		selectRow(row);
	}


	/** The rows that are expanded, by the keys under which restoreExpandedRows finds them again. */
	public Enumeration<String> getExpandedRows()
	{
		List<String> keys = new ArrayList<>();
		for (int row = 0; row < getRowCount(); row++)
		{
			Row r = getRowAt(row);
			if (r instanceof Expandable && ((Expandable) r).isExpanded())
			{
				keys.add(TableModelBase.getRowKey(r));
			}
		}
		return Collections.enumeration(keys);
	}


	/** Expands again the rows that getExpandedRows gave, as far as they are there. */
	public void restoreExpandedRows(Enumeration<?> expanded)
	{
		if (expanded == null)
		{
			return;
		}
		Set<String> keys = new HashSet<>();
		while (expanded.hasMoreElements())
		{
			keys.add(String.valueOf(expanded.nextElement()));
		}
		// Rows shown by an expansion come after it, so one pass expands whole paths.
		for (int row = 0; row < getRowCount(); row++)
		{
			Row r = getRowAt(row);
			if (r instanceof Expandable && !((Expandable) r).isExpanded() && keys.contains(TableModelBase.getRowKey(r)))
			{
				expandRow(row, true);
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Columns

	/** The columns, by model index, that are hidden until the user shows them; null for none. */
	public int[] getHiddenColumns()
	{
		return null;
	}


	/** The first widths of the columns, by view index; null sizes them to their content when first shown. */
	public int[] getInitialColumnWidths()
	{
		return null;
	}


	/** True when the columns hidden at first are all shown now. */
	public boolean isShowHiddenColumns()
	{
		int[] hidden = getHiddenColumns();
		if (hidden == null || hidden.length == 0)
		{
			return false;
		}
		for (int column : hidden)
		{
			if (column >= 0 && !TableColumnChooser.isVisibleColumn(this, column))
			{
				return false;
			}
		}
		return true;
	}


	public ColumnHidingMenuCustomizer getColumnManager()
	{
		if (columnManager == null)
		{
			columnManager = new ColumnHidingMenuCustomizer(this);
		}
		return columnManager;
	}


	/** The columns, by view index, that the user cannot hide; null for none. */
	public int[] getFixedColumns()
	{
		return null;
	}


	/** The view column that cannot be sorted, or -1 when all can. */
	public int getNonSortableColumn()
	{
		return -1;
	}


	/** The model column that the header's filters leave out, or -1 when every column can be filtered. */
	public int getExcludedColumn()
	{
		return -1;
	}


	private void hideDefaultColumns()
	{
		int[] hidden = getHiddenColumns();
		if (hidden != null)
		{
			TableColumnChooser.hideColumns(this, hidden);
		}
	}


	/** Sizes the columns to their content. */
	public void adjustColumnWidths()
	{
		TableHelper.fitAllColumns(this);
	}


	/** The tree table model under the table's wrappers (sorting, filtering), or null for another kind. */
	public com.jidesoft.grid.TreeTableModel getTreeModel()
	{
		TableModel actual = TableModelWrapperUtils.getActualTableModel(getModel());
		return actual instanceof com.jidesoft.grid.TreeTableModel ? (com.jidesoft.grid.TreeTableModel) actual : null;
	}


	/** The column shown for that model column, or null when it is hidden or there is none. */
	public javax.swing.table.TableColumn getColumnByModelIndex(int modelIndex)
	{
		javax.swing.table.TableColumnModel columns = getColumnModel();
		for (int i = 0; i < columns.getColumnCount(); i++)
		{
			if (columns.getColumn(i).getModelIndex() == modelIndex)
			{
				return columns.getColumn(i);
			}
		}
		return null;
	}


	/** The objects of the child rows of the row that holds the object (empty for none). */
	public java.util.Collection<ui.data.prefs.DataObject> getChildrenOf(ui.data.prefs.DataObject object)
	{
		java.util.List<ui.data.prefs.DataObject> children = new java.util.ArrayList<ui.data.prefs.DataObject>();
		if (object == null)
		{
			return children;
		}
		for (Object row : getRows())
		{
			if (row instanceof ExpandableTableRow && object.equals(((ExpandableTableRow<?>) row).getSourceRow()))
			{
				java.util.List<?> kids = ((ExpandableTableRow<?>) row).getChildren();
				if (kids != null)
				{
					for (Object kid : kids)
					{
						if (kid instanceof ExpandableTableRow && ((ExpandableTableRow<?>) kid).getSourceRow() != null)
						{
							children.add(((ExpandableTableRow<?>) kid).getSourceRow());
						}
					}
				}
				break;
			}
		}
		return children;
	}


	/** Whether the table shows its rows as a tree (a tree column with expand icons). */
	public boolean isTreeEnabled()
	{
		return isExpandIconVisible() && getTreeColumnIndex() >= 0;
	}


	/** Lays the tree out again after its rows changed: the tree column is sized to its content. */
	public void applyTreeLayout()
	{
		afterAutoResize();
		revalidate();
		repaint();
	}


	private ui.utils.table.grid.BusyIndicator loadingIndicator;

	/** The indicator that the table shows while its rows are loading (made on the first call). */
	public ui.utils.table.grid.BusyIndicator getLoadingIndicator()
	{
		if (loadingIndicator == null)
		{
			loadingIndicator = new ui.utils.table.grid.BusyIndicator(this);
		}
		return loadingIndicator;
	}


	/** Turns sorting by the column headers on or off. */
	public void setSortingEnabled(boolean enabled)
	{
		setSortable(enabled);
	}


	/** Opens the rows above the row, so it shows. */
	public void expandToRow(com.jidesoft.grid.Node row)
	{
		if (row != null)
		{
			expandTo(row);
		}
	}


	/** Sizes the columns to their content (the name the report views use). */
	public void packColumns()
	{
		adjustColumnWidths();
	}


	// ---------------------------------------------------------------------------------------------
	// Rebuilding the rows

	/** Pauses the painting of the table while the rows are rebuilt; made when first asked for. */
	private TableUpdateGuard updateGuard;

	/** Whether the rows changed under a pause, so that the sorted columns must be sorted again. */
	private boolean sortPending;


	/** The guard that pauses the painting of the table while its rows are rebuilt. */
	public TableUpdateGuard getUpdateGuard()
	{
		if (updateGuard == null)
		{
			updateGuard = new TableUpdateGuard(this);
		}
		return updateGuard;
	}


	/** Whether a column is sorted and the rows changed while painting was paused (see applySort). */
	public boolean isSortPending()
	{
		ISortableTableModel model = getSortableTableModel();
		return sortPending && model != null && !model.getSortingColumns().isEmpty();
	}


	/** Sorts the rows again by the sorted columns. */
	public void applySort()
	{
		sortPending = false;
		ISortableTableModel model = getSortableTableModel();
		if (model instanceof SortableTableModel)
		{
			((SortableTableModel) model).resort();
		}
		else if (model != null)
		{
			model.setSortingColumns(new ArrayList<>(model.getSortingColumns()));
		}
	}


	/** Shows the hand cursor over the cells that act on a click (see RolloverTableUtils), or not. */
	public void setRolloverEnabled(boolean enabled)
	{
		if (enabled)
		{
			RolloverTableUtils.install(this);
		}
		else
		{
			RolloverTableUtils.uninstall(this);
		}
	}


	/** The row of the underlying model under the view row (sorting and filtering undone). */
	public int getActualRowAt(int row)
	{
		return TableModelWrapperUtils.getActualRowAt(getModel(), convertRowIndexToModel(row));
	}


	/** Scrolls the view so that the row (a view index) is shown; out-of-range rows are ignored. */
	public void scrollRowToVisible(int row)
	{
		if (row < 0 || row >= getRowCount())
		{
			return;
		}
		scrollRectToVisible(getCellRect(row, 0, true));
	}


	/** The width that afterAutoResize last gave the tree column, or -1. */
	private int treeIndentWidth = -1;

	/** The indentation that afterAutoResize last added to the tree column's width. */
	private int treeIndentAdded;

	/** Makes room in the tree column for the indentation of the deepest rows shown. */
	@Override
	public void afterAutoResize()
	{
		int column = getExpandableColumnViewIndex();
		if (column < 0 || column >= getColumnCount())
		{
			return;
		}
		int depth = 0;
		for (int row = 0; row < getRowCount() && row < AutoResizeListener.MAX_SAMPLE_ROWS; row++)
		{
			Row r = getRowAt(row);
			if (r != null)
			{
				depth = Math.max(depth, r.getLevel());
			}
		}
		TableColumn tableColumn = getColumnModel().getColumn(column);
		int width = tableColumn.getPreferredWidth();
		if (width == treeIndentWidth)
		{
			width -= treeIndentAdded;
		}
		treeIndentAdded = 16 * depth;
		tableColumn.setPreferredWidth(width + treeIndentAdded);
		treeIndentWidth = tableColumn.getPreferredWidth();
	}


	/** Copies the cell of the current drag alone, as (column, row); null when no drag goes on. */
	public Point getDragSourcePoint()
	{
		if (dragStartPoint == null || dragEndPoint == null)
		{
			return null;
		}
		return TableHelper.pointToCell(this, dragStartPoint);
	}

	// ---------------------------------------------------------------------------------------------
	// Check box column

	/** Fits the columns to their content as the table is shown and resized, or leaves them as they are. */
	public void setAutoFit(boolean autoFit)
	{
		this.autoFit = autoFit;
	}


	/**
	 * Lets the user check and uncheck the rows: the check boxes are in the tree column, and the
	 * header check box of that column checks or clears them all; false takes the check box
	 * column away.
	 */
	public void setCheckable(boolean checkable)
	{
		setCheckBoxColumn(checkable ? getTreeColumnIndex() : -1);
	}


	/**
	 * Makes the model column the check box column (its header check box checks or clears the
	 * whole column), in place of the one the header style names; -1 for none.
	 */
	public void setCheckBoxColumn(int modelColumn)
	{
		checkBoxColumn = modelColumn;
		if (getTableHeader() != null)
		{
			getTableHeader().repaint();
		}
	}


	/** Finds the column whose header style holds a check box. */
	private void findCheckBoxColumn()
	{
		checkBoxColumn = -1;
		TableModel model = TableModelWrapperUtils.getActualTableModel(getModel());
		if (model instanceof HeaderStyleModel && ((HeaderStyleModel) model).isHeaderStyleOn())
		{
			// Nested headers keep the check box in the bottom header row.
			int row = (getTableHeader() instanceof NestedTableHeader ? ((NestedTableHeader) getTableHeader()).getRowCount() - 1 : 0);
			for (int column = 0; column < model.getColumnCount(); column++)
			{
				CellStyle style = ((HeaderStyleModel) model).getHeaderStyleAt(row, column);
				if (style != null && style.getIcon() instanceof CheckBoxIcon)
				{
					checkBoxColumn = column;
					break;
				}
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Column layout kept between sessions

	private String getLayoutKey()
	{
		String[] keys = { getColumnsKey(), getColumnKey(), getColumnModelName(), getColumnsPreferenceKey(),
				getPreferenceKey(), getSettingsKey(), getResourceKey() };
		for (String key : keys)
		{
			if (StringUtils2.isValid(key))
			{
				return key;
			}
		}
		return null;
	}


	/** The key under which the column layout is kept; null keeps none. */
	public String getColumnsKey()
	{
		return null;
	}


	public String getColumnKey()
	{
		return null;
	}


	public String getColumnModelName()
	{
		return null;
	}


	public String getColumnsPreferenceKey()
	{
		return null;
	}


	public String getPreferenceKey()
	{
		return null;
	}


	public String getSettingsKey()
	{
		return null;
	}


	public String getResourceKey()
	{
		return null;
	}


	/** Puts back the saved order, widths and visibility of the columns. */
	public void loadColumnSettings()
	{
		String key = getLayoutKey();
		if (key == null || getModel() == null || getModel().getColumnCount() == 0)
		{
			return;
		}
		String saved = Preferences.getInstance().getString(key, null);
		if (StringUtils2.isValid(saved))
		{
			TableUtils.setTablePreferenceByName(this, saved);
		}
	}


	public void saveColumnSettings()
	{
		String key = getLayoutKey();
		if (key != null && getColumnCount() > 0)
		{
			Preferences.getInstance().setPreference(key, TableUtils.getTablePreferenceByName(this));
		}
	}


	@Override
	public void addNotify()
	{
		super.addNotify();
		loadColumnSettings();
		if (autoFit && !autoResizeInstalled && getInitialColumnWidths() == null && getLayoutKey() == null)
		{
			autoResizeInstalled = true;
			new AutoResizeListener(this);
		}
	}


	@Override
	public void removeNotify()
	{
		saveColumnSettings();
		super.removeNotify();
	}

	// ---------------------------------------------------------------------------------------------
	// Renderers and editors

	/** The renderer of the column (view index); null leaves it to the class of its values. */
	public TableCellRenderer getColumnRenderer(int column)
	{
		return null;
	}


	public TableCellRenderer getCellRenderer(int column)
	{
		return null;
	}


	public TableCellRenderer createRenderer(int column)
	{
		return null;
	}


	public TableCellRenderer createCellRenderer(int column)
	{
		return null;
	}


	public TableCellRenderer createColumnRenderer(int column)
	{
		return null;
	}


	public TableCellRenderer getRendererForColumn(int column)
	{
		return null;
	}


	/** The editor of the column (view index); null leaves it to the class of its values. */
	public TableCellEditor getColumnEditor(int column)
	{
		return null;
	}


	public TableCellEditor getCellEditor(int column)
	{
		return null;
	}


	public TableCellEditor createEditor(int column)
	{
		return null;
	}


	public TableCellEditor createCellEditor(int column)
	{
		return null;
	}


	private TableCellRenderer hookRenderer(int column)
	{
		if (columnRenderers == null)
		{
			columnRenderers = new HashMap<>();
		}
		int modelColumn = convertColumnIndexToModel(column);
		if (!columnRenderers.containsKey(modelColumn))
		{
			TableCellRenderer renderer = getColumnRenderer(column);
			if (renderer == null)
			{
				renderer = getCellRenderer(column);
			}
			if (renderer == null)
			{
				renderer = createRenderer(column);
			}
			if (renderer == null)
			{
				renderer = createCellRenderer(column);
			}
			if (renderer == null)
			{
				renderer = createColumnRenderer(column);
			}
			if (renderer == null)
			{
				renderer = getRendererForColumn(column);
			}
			columnRenderers.put(modelColumn, renderer);
		}
		return columnRenderers.get(modelColumn);
	}


	private TableCellEditor hookEditor(int column)
	{
		if (columnEditors == null)
		{
			columnEditors = new HashMap<>();
		}
		int modelColumn = convertColumnIndexToModel(column);
		if (!columnEditors.containsKey(modelColumn))
		{
			TableCellEditor editor = getColumnEditor(column);
			if (editor == null)
			{
				editor = getCellEditor(column);
			}
			if (editor == null)
			{
				editor = createEditor(column);
			}
			if (editor == null)
			{
				editor = createCellEditor(column);
			}
			columnEditors.put(modelColumn, editor);
		}
		return columnEditors.get(modelColumn);
	}


	/** The tree column's renderer fits the text of its cells to the room left by the indentation. */
	@Override
	public TableCellRenderer createCellRenderer()
	{
		TextFitCellRenderer renderer = new TextFitCellRenderer(this);
		if (elideMode != null)
		{
			renderer.setAlignment(elideMode);
		}
		return renderer;
	}


	@Override
	public TableCellRenderer getCellRenderer(int row, int column)
	{
		TableColumn tableColumn = getColumnModel().getColumn(column);
		if (tableColumn.getCellRenderer() == null)
		{
			TableCellRenderer renderer = hookRenderer(column);
			if (renderer != null)
			{
				if (column == getExpandableColumnViewIndex() && !(renderer instanceof TreeTableCellRenderer))
				{
					TableCellRenderer tree = createCellRenderer();
					((TreeTableCellRenderer) tree).setActualCellRenderer(renderer);
					return tree;
				}
				return renderer;
			}
		}
		return super.getCellRenderer(row, column);
	}


	/** The renderer of the cell without the tree column's wrapper. */
	public TableCellRenderer getActualCellRenderer(int row, int column)
	{
		TableCellRenderer renderer = getCellRenderer(row, column);
		if (renderer instanceof TreeTableCellRenderer && ((TreeTableCellRenderer) renderer).getActualCellRenderer() != null)
		{
			return ((TreeTableCellRenderer) renderer).getActualCellRenderer();
		}
		return renderer;
	}


	@Override
	public TableCellEditor getCellEditor(int row, int column)
	{
		TableColumn tableColumn = getColumnModel().getColumn(column);
		if (tableColumn.getCellEditor() == null)
		{
			TableCellEditor editor = hookEditor(column);
			if (editor != null)
			{
				return editor;
			}
		}
		return super.getCellEditor(row, column);
	}


	/** Where text that does not fit the tree column is cut: LEFT, MIDDLE or RIGHT (the default). */
	public void setElideMode(ColumnOptions elideMode)
	{
		this.elideMode = elideMode;
		repaint();
	}


	@Override
	public java.awt.Component prepareRenderer(TableCellRenderer renderer, int row, int column)
	{
		java.awt.Component component = super.prepareRenderer(renderer, row, column);
		if (component == null)
		{
			return null;
		}
		if (leftMargin > 0 && column == getExpandableColumnViewIndex() && component instanceof javax.swing.JComponent)
		{
			javax.swing.JComponent label = (javax.swing.JComponent) component;
			label.setBorder(javax.swing.BorderFactory.createCompoundBorder(
					javax.swing.BorderFactory.createEmptyBorder(0, leftMargin, 0, 0), label.getBorder()));
		}
		if (respectRenderPreferredHeight)
		{
			int height = Math.max(component.getPreferredSize().height, 1);
			if (height > getRowHeight(row))
			{
				setRowHeight(row, height);
			}
		}
		return TableHelper.decorateEditableCell(this, component, row, column);
	}

	// ---------------------------------------------------------------------------------------------
	// Display of the tree

	private int leftMargin;
	private int indent = -1;
	private boolean respectRenderPreferredHeight;
	private boolean selectParentRowWhenCollapsing;
	private boolean exportCollapsedRowsToExcel;
	private boolean compareCurrentSelection;
	private boolean alwaysCalculateCellRect;
	private boolean autoFitColumns;
	private int dragExpandDelay = -1;
	private javax.swing.Timer dragExpandTimer;
	private int dragExpandRow = -1;

	/** Space left of the tree column's cells. */
	public void setLeftMargin(int leftMargin)
	{
		this.leftMargin = Math.max(0, leftMargin);
		repaint();
	}

	public int getLeftMargin()
	{
		return leftMargin;
	}

	/** The width of one level of the tree; the table's default until one is set. */
	public void setIndent(int indent)
	{
		this.indent = indent;
		repaint();
	}

	@Override
	public int getIndent()
	{
		return indent >= 0 ? indent : super.getIndent();
	}

	/** Whether the root rows show the handle that expands them. */
	public void setShowsRootHandles(boolean shows)
	{
		setExpandIconVisible(shows);
	}

	/** Rows grow to the height their renderers prefer. */
	public void setRespectRenderPreferredHeight(boolean respect)
	{
		this.respectRenderPreferredHeight = respect;
		repaint();
	}

	public boolean isRespectRenderPreferredHeight()
	{
		return respectRenderPreferredHeight;
	}

	/** Collapsing a row that held the selection selects the collapsed row. */
	public void setSelectParentRowWhenCollapsing(boolean select)
	{
		this.selectParentRowWhenCollapsing = select;
	}

	@Override
	public void collapseRow(int row)
	{
		boolean hadSelection = getSelectedRowCount() > 0;
		super.collapseRow(row);
		if (selectParentRowWhenCollapsing && hadSelection && getSelectedRowCount() == 0 && row < getRowCount())
		{
			getSelectionModel().setSelectionInterval(row, row);
		}
	}

	/** Whether an export to a spreadsheet takes the rows under collapsed rows too. */
	public void setExportCollapsedRowsToExcel(boolean export)
	{
		this.exportCollapsedRowsToExcel = export;
	}

	public boolean isExportCollapsedRowsToExcel()
	{
		return exportCollapsedRowsToExcel;
	}

	/** Whether a new selection is compared with the current one before it is applied. */
	public void setCompareCurrentSelection(boolean compare)
	{
		this.compareCurrentSelection = compare;
	}

	public boolean isCompareCurrentSelection()
	{
		return compareCurrentSelection;
	}

	@Override
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
	{
		// With the comparison on, selecting the one row already selected changes nothing.
		if (compareCurrentSelection && !toggle && !extend && getSelectedRowCount() == 1
				&& getSelectedRow() == rowIndex && getSelectedColumn() == columnIndex)
		{
			return;
		}
		super.changeSelection(rowIndex, columnIndex, toggle, extend);
	}

	/** The cell rectangles are computed each time rather than kept from an earlier layout. */
	public void alwaysCalculateCellRect()
	{
		this.alwaysCalculateCellRect = true;
	}

	public boolean isAlwaysCalculateCellRect()
	{
		return alwaysCalculateCellRect;
	}

	/** Whether a reload fits the columns to their content instead of keeping their widths. */
	public void setAutoFitColumns(boolean autoFit)
	{
		this.autoFitColumns = autoFit;
	}

	public boolean isAutoFitColumns()
	{
		return autoFitColumns;
	}

	/** Tells the table its model's rows changed, and lays them out again. */
	public void reloadData()
	{
		if (getModel() instanceof javax.swing.table.AbstractTableModel)
		{
			((javax.swing.table.AbstractTableModel) getModel()).fireTableDataChanged();
		}
		if (autoFitColumns)
		{
			TableHelper.fitAllColumns(this);
		}
		revalidate();
		repaint();
	}

	/**
	 * While something is dragged over a collapsed row for that long (in milliseconds), the row
	 * expands; a negative delay turns this off.
	 */
	public void setDragExpandDelay(int delay)
	{
		this.dragExpandDelay = delay;
		if (delay >= 0 && getDropTarget() != null && dragExpandTimer == null)
		{
			installDragExpansion();
		}
	}

	public int getDragExpandDelay()
	{
		return dragExpandDelay;
	}

	private void installDragExpansion()
	{
		dragExpandTimer = new javax.swing.Timer(Math.max(0, dragExpandDelay), e ->
		{
			if (dragExpandRow >= 0 && dragExpandRow < getRowCount() && !isRowExpanded(dragExpandRow))
			{
				expandRow(dragExpandRow);
			}
		});
		dragExpandTimer.setRepeats(false);
		try
		{
			getDropTarget().addDropTargetListener(new java.awt.dnd.DropTargetAdapter()
			{
				@Override
				public void dragOver(java.awt.dnd.DropTargetDragEvent event)
				{
					int row = rowAtPoint(event.getLocation());
					if (row != dragExpandRow)
					{
						dragExpandRow = row;
						dragExpandTimer.setInitialDelay(Math.max(0, dragExpandDelay));
						dragExpandTimer.restart();
					}
				}

				@Override
				public void dragExit(java.awt.dnd.DropTargetEvent event)
				{
					dragExpandTimer.stop();
					dragExpandRow = -1;
				}

				@Override
				public void drop(java.awt.dnd.DropTargetDropEvent event)
				{
					dragExpandTimer.stop();
					dragExpandRow = -1;
				}
			});
		}
		catch (java.util.TooManyListenersException e)
		{
			// the drop target takes one listener only: drags do not expand rows then
			dragExpandTimer = null;
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Quick filter

	/**
	 * The field whose text filters the rows; made on first use, after which the table shows the
	 * rows that the field keeps.
	 */
	public QuickTableFilterField getFilterField()
	{
		if (filterField == null)
		{
			TableModel model = actualModel;
			filterField = new QuickTableFilterField(model);
			filterField.setTable(this);
			filterField.getTextField().getDocument().addDocumentListener(new DocumentListener()
			{
				@Override
				public void insertUpdate(DocumentEvent e)
				{
					filterChanged();
				}

				@Override
				public void removeUpdate(DocumentEvent e)
				{
					filterChanged();
				}

				@Override
				public void changedUpdate(DocumentEvent e)
				{
					filterChanged();
				}
			});
			if (model != null)
			{
				super.setModel(filterField.getDisplayTableModel());
			}
		}
		return filterField;
	}


	public QuickFilterField getFilter()
	{
		return getFilterField();
	}


	public boolean hasFilter()
	{
		return filterField != null;
	}


	private void filterChanged()
	{
		PropertyChangeEvent event = new PropertyChangeEvent(filterField, "filterText", null,
				filterField.getTextField().getText());
		onFilterChanged(event);
		onPropertyChange(event);
	}

	// ---------------------------------------------------------------------------------------------
	// Mouse

	@Override
	public Point getHoverCell()
	{
		return hoverCell;
	}


	@Override
	public void setHoverCell(Point cell)
	{
		Point old = hoverCell;
		hoverCell = cell;
		repaintCell(old);
		repaintCell(cell);
	}


	@Override
	public void setMousePoint(Point point)
	{
		mousePoint = point;
	}


	public Point getMousePoint()
	{
		return mousePoint;
	}


	private void repaintCell(Point cell)
	{
		if (cell != null && cell.x >= 0 && cell.y >= 0 && cell.x < getColumnCount() && cell.y < getRowCount())
		{
			repaint(getCellRect(cell.y, cell.x, true));
		}
	}


	@Override
	public Point getDragStartPoint()
	{
		return dragStartPoint;
	}


	@Override
	public void setDragStartPoint(Point dragStartPoint)
	{
		this.dragStartPoint = dragStartPoint;
	}


	@Override
	public Point getDragEndPoint()
	{
		return dragEndPoint;
	}


	@Override
	public void setDragEndPoint(Point dragEndPoint)
	{
		this.dragEndPoint = dragEndPoint;
	}


	@Override
	protected void processMouseEvent(MouseEvent e)
	{
		TableHelper.trackHoverCell(this, e);
		super.processMouseEvent(e);
	}


	@Override
	protected void processMouseMotionEvent(MouseEvent e)
	{
		TableHelper.trackHoverCell(this, e);
		if (e.getID() == MouseEvent.MOUSE_DRAGGED && dragStartPoint != null)
		{
			dragEndPoint = e.getPoint();
		}
		else if (e.getID() == MouseEvent.MOUSE_MOVED && getCursor().getType() != Cursor.DEFAULT_CURSOR)
		{
			setCursor(Cursor.getDefaultCursor());
		}
		super.processMouseMotionEvent(e);
	}


	/**
	 * A press on the table: a popup trigger shows the context menu, any other press may start a drag
	 * of its cell.
	 */
	void handlePress(MouseEvent e)
	{
		resetInteraction();
		if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e))
		{
			int row = rowAtPoint(e.getPoint());
			if (row >= 0 && !isRowSelected(row))
			{
				setRowSelectionInterval(row, row);
			}
			dispatchMouseEvent(e);
		}
		else
		{
			dragStartPoint = e.getPoint();
		}
	}


	/** A press that a component over a cell passes on, in table coordinates. */
	public void forwardPress(MouseEvent e)
	{
		processMouseEvent(e);
	}


	/** Shows the table's context menu: it offers to export the table to a spreadsheet. */
	protected void dispatchMouseEvent(MouseEvent event)
	{
		JPopupMenu menu = new JPopupMenu();
		menu.add(TableHelper.createExportAction(this, this));
		menu.show(this, event.getX(), event.getY());
	}

	// ---------------------------------------------------------------------------------------------
	// Recording

	/** Forgets the events and the drag of an earlier gesture. */
	void resetInteraction()
	{
		lastMouseEvent = null;
		lastKeyEvent = null;
		dragStartPoint = null;
		dragEndPoint = null;
	}


	private void logRowAction()
	{
		String line = RobotScriptWriter.selectTreeTable2(this, lastMouseEvent, lastKeyEvent);
		lastMouseEvent = null;
		lastKeyEvent = null;
		if (StringUtils2.isValid(line))
		{
			ActionRunner.logBuilder(RobotScriptWriter.buildLine(line, null));
		}
	}


	private void logHeaderAction()
	{
		MouseEvent event = lastMouseEvent;
		lastMouseEvent = null;
		if (event == null)
		{
			return;
		}
		String line = RobotScriptWriter.selectTreeTableHeader2(this, event);
		if (StringUtils2.isValid(line))
		{
			ActionRunner.logBuilder(RobotScriptWriter.buildLine(line, null));
		}
	}
}
