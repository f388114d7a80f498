package ui.utils.table;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.boards.table.FilterableList;
import ui.data.prefs.DataObject;
import ui.frmwork.Preferences;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.ColumnOptions;
import ui.utils.StringUtils2;

/**
 * The sortable table of the program. Besides what a sortable table does it
 * <ul>
 * <li>takes its resource (the name under which scripts record it) when it is made;</li>
 * <li>records the user's clicks and keys on its rows and its header as script lines;</li>
 * <li>asks its subclass for the renderer and editor of each column, the columns hidden at first
 * and the key under which the column layout is kept between sessions;</li>
 * <li>can filter its rows from a quick filter field, align and elide the text of its cells, stripe
 * its rows and mark the editable cell under the mouse.</li>
 * </ul>
 * Subclasses override the hooks they need; each hook has several names, which older tables use.
 */
public class BaseTable
		extends
			SortableTable
		implements
			ResourceHolder,
			HoverTable,
			TableHost,
			FilterableList
{
	/** The mouse event that the next script line records; set by the table's listeners. */
	MouseEvent pendingMouseEvent;

	/** The key event that the next script line records; set by the table's listeners. */
	KeyEvent pendingKeyEvent;

	/**
	 * When set, the cells whose column has no renderer of its own are drawn by the table's default
	 * cell renderer rather than by the renderer of their class.
	 */
	protected boolean customCellRendering;

	private Resource resource;

	/** The model given to setModel, before filtering and sorting wrap it. */
	private TableModel actualModel;

	/** The quick filter field that filters the rows, made on first use. */
	private QuickTableFilterField filterField;

	/** The renderers and editors the hooks gave, by model column. */
	private Map<Integer, TableCellRenderer> columnRenderers;
	private Map<Integer, TableCellEditor> columnEditors;

	private ColumnOptions alignment;
	private ColumnOptions elideMode;

	private Point hoverCell;
	private Point mousePoint;

	private ColumnHidingMenuCustomizer columnManager;


	public BaseTable(TableModel model, Resource resource)
	{
		super();
		this.resource = resource;
		// Here the resource names the table only when no name was set already; setResource below
		// always renames it.
		if (resource != null && !StringUtils2.isValid(getName()))
		{
			setName(resource.getEnumName());
		}
		// Called from the constructor, before a subclass's constructor and field initializers run.
		// Overrides of initTable and configureColumn must not rely on the subclass's fields.
		initTable(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, resource);
		if (model != null)
		{
			// After initTable, so the listeners and wrappers are in place when the model and its
			// columns come.
			setModel(model);
		}
	}


	public BaseTable(Resource resource)
	{
		this(null, resource);
	}


	/**
	 * Sets the table up while it is made, before the subclass's constructor goes on: the selection
	 * mode, the recording of the user's actions and the shared decorations.
	 */
	protected void initTable(int selectionMode, Resource resource)
	{
		setSelectionMode(selectionMode);
		// With this, every setModel makes the columns again through createDefaultColumnsFromModel.
		// That call also forgets the hook renderers and hides the default columns.
		setAutoCreateColumnsFromModel(true);
		// One logger for mouse and keys; both go through the same pending events.
		Runnable rowLogger = this::logRowAction;
		addMouseListener(new TableMouseListener(this, rowLogger));
		addKeyListener(new TableKeyListener(this, rowLogger));
		JTableHeader header = getTableHeader();
		if (header != null)
		{
			header.addMouseListener(new TableMousePressListener(this, this::logHeaderAction));
		}
		TableHelper.refreshWrappers(this);
		// -1 stands for all columns.
		configureColumn(-1, resource);
	}


	/**
	 * Configures the columns while the table is made; -1 stands for all of them. The base table
	 * has nothing more to set here.
	 */
	protected void configureColumn(int column, Resource resource)
	{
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
		// Kept before any wrapping, so getActualModel gives the model as it was given.
		actualModel = model;
		// Once the filter field exists, every new model goes under it. Before, the model is set
		// directly, and the field wraps it when first made.
		if (filterField != null && model != null)
		{
			filterField.setTableModel(model);
			model = filterField.getDisplayTableModel();
		}
		super.setModel(model);
	}


	/** The model given to the table, under its filter and sort models. */
	public TableModel getActualModel()
	{
		// Without a model given here, the wrappers of the current model are peeled off instead.
		return actualModel != null ? actualModel : TableModelWrapperUtils.getActualTableModel(getModel());
	}


	@Override
	public void createDefaultColumnsFromModel()
	{
		super.createDefaultColumnsFromModel();
		// Column indexes may have changed, so the cached hook renderers and editors are dropped
		// before the defaults are applied again.
		clearColumnCells();
		hideDefaultColumns();
	}


	/** Ends any edit and lets go of the model: the table shows no rows until it gets another. */
	public void resetModel()
	{
		// The open edit is ended first, so it is committed to the old model or dropped, never
		// written into the new one.
		stopEditing();
		clearSelection();
		// An empty model: no rows and no columns.
		setModel(new DefaultTableModel());
	}


	/** Tells the table that the values of its model changed, and shows them again. */
	public void refresh()
	{
		stopEditing();
		TableModel model = getActualModel();
		// Only an AbstractTableModel can be told of the change; other models are just repainted.
		if (model instanceof AbstractTableModel)
		{
			((AbstractTableModel) model).fireTableDataChanged();
		}
		repaint();
	}


	public void refreshView()
	{
		refresh();
	}


	/** Lays the table and its header out again after column sizes or settings changed. */
	public void refreshLayout()
	{
		JTableHeader header = getTableHeader();
		if (header != null)
		{
			header.revalidate();
			header.repaint();
		}
		revalidate();
		repaint();
	}


	private void stopEditing()
	{
		// The edit is committed if it can be; a value the editor refuses is dropped.
		if (isEditing() && !getCellEditor().stopCellEditing())
		{
			getCellEditor().cancelCellEditing();
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Rows

	/** The row of the actual model shown at the view row. */
	public int getActualRowAt(int viewRow)
	{
		// Negative view rows give -1.
		return viewRow < 0 ? -1 : TableHelper.toActualRow(this, viewRow);
	}


	public int toModelRow(int viewRow)
	{
		return getActualRowAt(viewRow);
	}


	public int getModelRowIndex(int viewRow)
	{
		return getActualRowAt(viewRow);
	}


	/** The view row at which the row of the actual model is shown, or -1 when it is filtered out. */
	public int getSortedRowAt(int actualRow)
	{
		// The actual row is mapped up through the filter and sort wrappers first. A filtered-out
		// row gives a negative value and thus -1.
		int row = TableModelWrapperUtils.getRowAt(getModel(), actualRow);
		return row < 0 ? -1 : convertRowIndexToView(row);
	}


	/** Selects the view row alone. */
	public void selectRow(int row)
	{
		// A row out of range leaves the selection as it was.
		if (row >= 0 && row < getRowCount())
		{
			setRowSelectionInterval(row, row);
		}
	}


	/** Selects the view row alone (see selectRow). */
	public void setSelectedRow(int row)
	{
		selectRow(row);
	}


	/** Selects the row under the mouse, unless it is selected already. */
	public void selectRowAt(MouseEvent event)
	{
		int row = rowAtPoint(event.getPoint());
		// A click on a selected row keeps the whole selection, so a menu can act on all of it.
		if (row >= 0 && !isRowSelected(row))
		{
			setRowSelectionInterval(row, row);
		}
	}


	public void scrollRowToVisible(int row)
	{
		if (row >= 0 && row < getRowCount())
		{
			// Uses the first column's cell, so the table may also scroll sideways to column 0.
			scrollRectToVisible(getCellRect(row, 0, true));
		}
	}


	/** Shows about the given number of rows when the table is put in a scroll pane. */
	public void setVisibleRowCount(int rows)
	{
		TableHelper.setVisibleRowCount(this, rows);
	}


	/** The selection mode: one of ListSelectionModel's modes. */
	public void setSelectionPolicy(int policy)
	{
		setSelectionMode(policy);
	}


	public void setStripedRows(boolean striped)
	{
		if (striped)
		{
			TableHelper.applyRowStripes(this);
		}
		else
		{
			// Null removes the stripes together with any other style provider set on the table.
			setTableStyleProvider(null);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Columns

	/** Hides the column of the model index. */
	public void hideColumn(int modelColumn)
	{
		TableHelper.hideColumns(this, new int[] { modelColumn });
	}


	/** Shows the column of the model index again, at its place among the shown columns. */
	public void showColumn(int modelColumn)
	{
		TableColumnChooser.showColumn(this, modelColumn, -1);
	}


	/** The columns, by model index, that are hidden until the user shows them; null for none. */
	public int[] getHiddenColumns()
	{
		return null;
	}


	/** The columns, by model index, that are shown at first; null for all. */
	public int[] getVisibleColumns()
	{
		return null;
	}


	/** The columns, by model index, in the order they are shown at first; null for model order. */
	public int[] getColumnIndexes()
	{
		return null;
	}


	/** True when the columns hidden at first are all shown now. */
	public boolean isShowHiddenColumns()
	{
		int[] hidden = getHiddenColumns();
		// A table with no hidden columns gives false.
		if (hidden == null || hidden.length == 0)
		{
			return false;
		}
		for (int column : hidden)
		{
			// Negative indexes are skipped.
			if (column >= 0 && !TableColumnChooser.isVisibleColumn(this, column))
			{
				return false;
			}
		}
		return true;
	}


	/** Hides and shows the columns. */
	public ColumnHidingMenuCustomizer getColumnManager()
	{
		// Made on first use and kept.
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


	/** The model column that the quick filter never searches, or -1. */
	public int getHiddenColumn()
	{
		return -1;
	}


	public void setReorderingAllowed(boolean allowed)
	{
		if (getTableHeader() != null)
		{
			getTableHeader().setReorderingAllowed(allowed);
		}
	}


	public void setColumnResizeMode(int mode)
	{
		setAutoResizeMode(mode);
	}


	public void setSortColumn(int column)
	{
		if (column >= 0 && column < getColumnCount())
		{
			sortColumn(column);
		}
	}


	/**
	 * Sorts the rows by the column, ascending. With reset the column is the only sort key;
	 * without, it is added after the columns sorted before (a sort on several columns).
	 */
	public void sortColumn(int column, boolean reset)
	{
		if (!reset)
		{
			// Multi-column sorting is switched on here but never off, not even by a later sort
			// with reset.
			setMultiColumnSortable(true);
		}
		sortColumn(column, !reset, true);
	}


	/** Sorts the rows again by the columns they are sorted by. */
	public void refreshSort()
	{
		if (getSortSupport() != null)
		{
			getSortSupport().resort();
		}
	}


	/** The sort model of the table, which sorts its rows again on resort(); null when it has none. */
	public SortableTableModel getSortSupport()
	{
		TableModel model = TableModelWrapperUtils.getActualTableModel(getModel(), SortableTableModel.class);
		// Null when no SortableTableModel is among the model's wrappers.
		return model instanceof SortableTableModel ? (SortableTableModel) model : null;
	}


	@Override
	protected ISortableTableModel createSortableTableModel(TableModel model)
	{
		// Every sort model the table makes asks the table's default comparator first.
		return new DefaultComparatorModel(this, model);
	}


	/** Sorts every column by the table's default comparator when it has one. */
	private static class DefaultComparatorModel
			extends
				SortableTableModel
	{
		final BaseTable table;

		DefaultComparatorModel(BaseTable table, TableModel model)
		{
			super(model);
			this.table = table;
		}

		@Override
		protected Comparator getComparator(int column)
		{
			Comparator comparator = table.getDefaultComparator();
			// A default comparator is used for every column; without one each column keeps its
			// own.
			return comparator != null ? comparator : super.getComparator(column);
		}
	}


	/** The comparator that sorts every column; null sorts each by the class of its values. */
	protected Comparator getDefaultComparator()
	{
		return null;
	}


	/** Hides the columns hidden at first, shows only the visible ones, and puts them in order. */
	private void hideDefaultColumns()
	{
		int count = getModel() == null ? 0 : getModel().getColumnCount();
		int[] visible = getVisibleColumns();
		if (visible != null)
		{
			// Every model column missing from the visible list is hidden.
			for (int i = 0; i < count; i++)
			{
				if (!contains(visible, i))
				{
					TableColumnChooser.hideColumn(this, i);
				}
			}
		}
		int[] hidden = getHiddenColumns();
		if (hidden != null)
		{
			// Applied after the visible list, so a column in both lists is hidden.
			TableColumnChooser.hideColumns(this, hidden);
		}
		int[] order = getColumnIndexes();
		if (order != null)
		{
			for (int position = 0; position < order.length; position++)
			{
				// Moves are made one after another, so each position is looked up after the
				// earlier moves. With order {2, 0}, column 2 goes to position 0, and column 0, now
				// at 1, stays.
				int view = TableColumnChooser.getColumnIndex(getColumnModel(), order[position]);
				// Hidden columns (index -1) and positions past the shown columns are skipped.
				if (view >= 0 && position < getColumnCount() && view != position)
				{
					getColumnModel().moveColumn(view, position);
				}
			}
		}
	}


	private static boolean contains(int[] values, int value)
	{
		for (int v : values)
		{
			if (v == value)
			{
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------------------------------------
	// Setting up the columns

	/** Gives the columns their renderers and editors and the columns shown at first. */
	public void configureColumns()
	{
		// The caches are dropped so the hooks are asked again for the columns as they are now.
		clearColumnCells();
		hideDefaultColumns();
		refreshLayout();
	}


	/** Applies the saved column layout, when there is one, over the columns shown at first. */
	public void applyDefaults()
	{
		loadColumnSettings();
		refreshLayout();
	}


	/**
	 * Makes the columns again from the model (after its columns changed), with their renderers
	 * and editors, the columns shown at first and the saved layout.
	 */
	public void refreshColumns()
	{
		createDefaultColumnsFromModel();
		applyDefaults();
	}


	/** Sets the columns up: renderers and editors, the columns shown, the saved layout. */
	public void initColumns()
	{
		configureColumns();
		applyDefaults();
	}


	public void initTable()
	{
		initColumns();
	}


	public void initialize()
	{
		initColumns();
	}


	public void configure()
	{
		initColumns();
	}


	public void configureTable()
	{
		initColumns();
	}


	public void setupTable()
	{
		initColumns();
	}


	public void prepareTable()
	{
		initColumns();
	}


	public void installDefaults()
	{
		initColumns();
	}


	public void finishSetup()
	{
		initColumns();
	}


	public void finishTable()
	{
		initColumns();
	}


	/** Sizes the columns to their content. */
	public void refitColumns()
	{
		TableHelper.fitAllColumns(this);
	}


	public void autoSizeColumns()
	{
		refitColumns();
	}


	public void fitColumns()
	{
		refitColumns();
	}


	public void adjustColumnWidths()
	{
		refitColumns();
	}

	// ---------------------------------------------------------------------------------------------
	// Column layout kept between sessions

	/** The key of the saved column layout: the first key that one of the key hooks gives. */
	private String getLayoutKey()
	{
		// The hooks are tried in this order; the first valid key wins.
		String[] keys = { getColumnsKey(), getColumnSettingsKey(), getColumnsPreferenceKey(),
				getColumnsPrefKey(), getPreferenceKey(), getTableKey(), getTableId(), getTableName(),
				getResourceKey() };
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


	public String getColumnSettingsKey()
	{
		return null;
	}


	public String getColumnsPreferenceKey()
	{
		return null;
	}


	public String getColumnsPrefKey()
	{
		return null;
	}


	public String getPreferenceKey()
	{
		return null;
	}


	public String getTableKey()
	{
		return null;
	}


	public String getTableId()
	{
		return null;
	}


	public String getTableName()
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
		// Without a key, a model or columns nothing is loaded, so no layout is applied to an empty
		// table.
		if (key == null || getModel() == null || getModel().getColumnCount() == 0)
		{
			return;
		}
		String saved = Preferences.getInstance().getString(key, null);
		if (StringUtils2.isValid(saved))
		{
			// Columns are matched by name, so the layout survives a change of column order in the
			// model.
			TableUtils.setTablePreferenceByName(this, saved);
		}
	}


	/** Saves the order, widths and visibility of the columns. */
	public void saveColumnSettings()
	{
		String key = getLayoutKey();
		// A table showing no columns saves nothing, so an empty state never replaces a saved
		// layout.
		if (key != null && getColumnCount() > 0)
		{
			Preferences.getInstance().setPreference(key, TableUtils.getTablePreferenceByName(this));
		}
	}


	@Override
	public void addNotify()
	{
		super.addNotify();
		// The saved layout comes back each time the table joins a window.
		loadColumnSettings();
	}


	@Override
	public void removeNotify()
	{
		// Saved before the parent goes, while the columns are still in place.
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


	public TableCellRenderer rendererForColumn(int column)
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


	/**
	 * Uses the renderer for the cells whose column has none of its own. With autoRowHeight the rows
	 * take the height that their cells need; with asDefault the renderer also draws the cells whose
	 * column has no renderer.
	 */
	public void installRenderer(TableCellRenderer renderer, boolean autoRowHeight, boolean asDefault)
	{
		if (autoRowHeight)
		{
			setRowAutoResizes(true);
		}
		if (asDefault)
		{
			setDefaultCellRenderer(renderer);
			customCellRendering = true;
		}
		repaint();
	}


	/** Forgets the renderers and editors the hooks gave, so that they are asked again. */
	private void clearColumnCells()
	{
		columnRenderers = null;
		columnEditors = null;
	}


	private TableCellRenderer hookRenderer(int column)
	{
		if (columnRenderers == null)
		{
			columnRenderers = new HashMap<>();
		}
		// Cached by model column, but the hooks are asked with the view index.
		int modelColumn = convertColumnIndexToModel(column);
		if (!columnRenderers.containsKey(modelColumn))
		{
			// The hooks are asked in this order and the first non-null answer is used.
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
				renderer = rendererForColumn(column);
			}
			// A null answer is cached too, so a hook that gives none is not asked again until the
			// caches are cleared.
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
			columnEditors.put(modelColumn, editor);
		}
		return columnEditors.get(modelColumn);
	}


	@Override
	public TableCellRenderer getCellRenderer(int row, int column)
	{
		TableColumn tableColumn = getColumnModel().getColumn(column);
		// A renderer set on the column itself wins over the hooks and the default.
		if (tableColumn.getCellRenderer() == null)
		{
			TableCellRenderer renderer = hookRenderer(column);
			if (renderer != null)
			{
				return renderer;
			}
			// Only after installRenderer with asDefault.
			if (customCellRendering && getDefaultCellRenderer() != null)
			{
				return getDefaultCellRenderer();
			}
		}
		return super.getCellRenderer(row, column);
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

	// ---------------------------------------------------------------------------------------------
	// Text of the cells

	/** The horizontal alignment of every cell's text; DEFAULT leaves it to the renderers. */
	public void setDefaultAlignment(ColumnOptions alignment)
	{
		this.alignment = alignment;
		repaint();
	}


	public void setColumnAlignment(ColumnOptions alignment)
	{
		setDefaultAlignment(alignment);
	}


	/** Where text that does not fit its cell is cut: LEFT, MIDDLE or RIGHT (the default). */
	public void setElideMode(ColumnOptions elideMode)
	{
		this.elideMode = elideMode;
		repaint();
	}


	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
	{
		Component component = super.prepareRenderer(renderer, row, column);
		if (component instanceof JLabel)
		{
			JLabel label = (JLabel) component;
			// Any other value leaves the alignment the renderer gave.
			if (alignment == ColumnOptions.LEFT)
			{
				label.setHorizontalAlignment(SwingConstants.LEFT);
			}
			else if (alignment == ColumnOptions.MIDDLE)
			{
				label.setHorizontalAlignment(SwingConstants.CENTER);
			}
			else if (alignment == ColumnOptions.RIGHT)
			{
				label.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			// RIGHT needs nothing here: a JLabel cuts text that does not fit at its end by itself.
			if ((elideMode == ColumnOptions.LEFT || elideMode == ColumnOptions.MIDDLE) && label.getText() != null)
			{
				Rectangle cell = getCellRect(row, column, false);
				label.setText(TableHelper.getAlignedText(this, label.getText(), cell, label.getInsets(), elideMode));
			}
		}
		// Decorating comes last, after the text is aligned and cut.
		return component == null ? null : TableHelper.decorateEditableCell(this, component, row, column);
	}

	// ---------------------------------------------------------------------------------------------
	// Quick filter

	/**
	 * The field whose text filters the rows; made on first use, after which the table shows the
	 * rows that the field keeps.
	 */
	public QuickTableFilterField getQuickTableFilterField()
	{
		if (filterField == null)
		{
			TableModel model = getActualModel();
			// The field is made on the actual model, not on the model already wrapped.
			filterField = new WaitCursorFilterField(this, model);
			filterField.getTextField().addKeyListener(new NavigationKeyAdapter(this));
			if (model != null)
			{
				// Set through super: this table's setModel would take the display model as the
				// actual model and route it back through the field.
				super.setModel(filterField.getDisplayTableModel());
			}
		}
		return filterField;
	}


	/** The quick filter field passes Enter, Up and Down on to the table. */
	@Override
	public BaseTable getKeyTarget()
	{
		return this;
	}


	@Override
	public void processKeyEvent(KeyEvent e)
	{
		// Public, so that other classes can hand key events to the table.
		super.processKeyEvent(e);
	}


	public QuickFilterField getFilterField()
	{
		return getQuickTableFilterField();
	}


	public QuickTableFilterField getSearchBar()
	{
		return getQuickTableFilterField();
	}

	// ---------------------------------------------------------------------------------------------
	// Filters (the table as a filterable list)

	/** The filtering model of the rows, made with the quick filter field; null without a model. */
	private IFilterableTableModel getFilterModel()
	{
		// Calling this makes the filter field, and so wraps the model, on first use.
		return getQuickTableFilterField().getDisplayTableModel();
	}


	@Override
	public void addFilter(Filter filter)
	{
		IFilterableTableModel model = getFilterModel();
		if (model != null)
		{
			model.addFilter(filter);
			// The filters take effect at once.
			model.refresh();
		}
	}


	@Override
	public void removeFilter(Filter filter)
	{
		IFilterableTableModel model = getFilterModel();
		if (model != null)
		{
			model.removeFilter(filter);
			model.refresh();
		}
	}


	@Override
	public void clearFilters()
	{
		IFilterableTableModel model = getFilterModel();
		if (model != null)
		{
			model.clearFilters();
			model.refresh();
		}
	}


	@Override
	public void setFiltersApplied(boolean filtersApplied)
	{
		IFilterableTableModel model = getFilterModel();
		if (model != null)
		{
			// Unlike the other filter calls, this one does not refresh the model.
			model.setFiltersApplied(filtersApplied);
		}
	}


	/**
	 * The object once for each shown row that holds it: a row that is the object, or that has it
	 * in one of its cells.
	 */
	@Override
	public Collection<DataObject> getItemsFor(DataObject object)
	{
		List<DataObject> items = new ArrayList<DataObject>();
		if (object == null)
		{
			return items;
		}
		TableModel actual = getActualModel();
		for (int row = 0; row < getRowCount(); row++)
		{
			boolean found = false;
			if (actual instanceof TableModelBase)
			{
				int actualRow = getActualRowAt(row);
				// The row is checked as a whole first, then cell by cell. A row that matches adds
				// the object once, so the list has one entry per matching row.
				found = actualRow >= 0 && actualRow < actual.getRowCount()
						&& object.equals(((TableModelBase<?>) actual).getRow(actualRow));
			}
			for (int column = 0; !found && column < getColumnCount(); column++)
			{
				found = object.equals(getValueAt(row, column));
			}
			if (found)
			{
				items.add(object);
			}
		}
		return items;
	}


	/** A change of what the filters take as input: the filters are applied again. */
	@Override
	public void onPropertyChange(PropertyChangeEvent evt)
	{
		IFilterableTableModel model = getFilterModel();
		if (model != null)
		{
			model.refresh();
		}
	}


	/** How many rows the table shows through the filters. */
	@Override
	public int getMatchCount()
	{
		// The view rows left after filtering.
		return getRowCount();
	}


	/** Runs the action on a double click on a row or on Enter. */
	@Override
	public void addActivationAction(final Runnable action)
	{
		addMouseListener(new java.awt.event.MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// Only a left double click on a row counts.
				if (e.getClickCount() == 2 && javax.swing.SwingUtilities.isLeftMouseButton(e) && rowAtPoint(e.getPoint()) >= 0)
				{
					action.run();
				}
			}
		});
		addKeyListener(new java.awt.event.KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					// Consumed so the table's own Enter binding does not move the selection down
					// as well. Each call adds its own listeners, so all actions added run.
					e.consume();
					action.run();
				}
			}
		});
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
		// The old cell is repainted to clear its mark, the new one to draw it.
		repaintCell(old);
		repaintCell(cell);
	}


	@Override
	public void setMousePoint(Point point)
	{
		mousePoint = point;
	}


	/** The last mouse position over the table, or null. */
	public Point getMousePoint()
	{
		return mousePoint;
	}


	private void repaintCell(Point cell)
	{
		// x is the column and y the row; null and out-of-range cells are skipped.
		if (cell != null && cell.x >= 0 && cell.y >= 0 && cell.x < getColumnCount() && cell.y < getRowCount())
		{
			repaint(getCellRect(cell.y, cell.x, true));
		}
	}


	@Override
	protected void processMouseEvent(MouseEvent e)
	{
		// The hover cell is updated before the listeners of super see the event.
		TableHelper.trackHoverCell(this, e);
		super.processMouseEvent(e);
	}


	@Override
	protected void processMouseMotionEvent(MouseEvent e)
	{
		TableHelper.trackHoverCell(this, e);
		if (e.getID() == MouseEvent.MOUSE_MOVED)
		{
			onMouseMove(e);
		}
		super.processMouseMotionEvent(e);
	}


	/** The mouse moved over the table; by default the table shows the default cursor. */
	public void onMouseMove(MouseEvent event)
	{
		if (getCursor().getType() != Cursor.DEFAULT_CURSOR)
		{
			setCursor(Cursor.getDefaultCursor());
		}
	}


	/**
	 * Shows the table's context menu for a popup trigger: the row under the mouse is selected and
	 * the menu offers to export the table to a spreadsheet.
	 */
	protected void showPopupMenu(MouseEvent event)
	{
		// The row is selected first, so the menu acts on the row that was clicked.
		selectRowAt(event);
		JPopupMenu menu = new JPopupMenu();
		menu.add(TableHelper.createExportAction(this, this));
		menu.show(this, event.getX(), event.getY());
	}

	// ---------------------------------------------------------------------------------------------
	// Recording

	/** Forgets the events of an earlier gesture. */
	void clearPending()
	{
		pendingMouseEvent = null;
		pendingKeyEvent = null;
	}


	/** Records the pending click or key on a row as a script line. */
	private void logRowAction()
	{
		String line = RobotScriptWriter.selectTable2(this, pendingMouseEvent, pendingKeyEvent);
		// Cleared before logging, so this gesture's events never reach the next line, even when no
		// line is made.
		clearPending();
		if (StringUtils2.isValid(line))
		{
			ActionRunner.logBuilder(RobotScriptWriter.buildLine(line, null));
		}
	}


	/** Records the pending click on the header as a script line. */
	private void logHeaderAction()
	{
		MouseEvent event = pendingMouseEvent;
		clearPending();
		// A gesture without a mouse event records nothing on the header.
		if (event == null)
		{
			return;
		}
		String line = RobotScriptWriter.selectTableHeader2(this, event, -1);
		if (StringUtils2.isValid(line))
		{
			ActionRunner.logBuilder(RobotScriptWriter.buildLine(line, null));
		}
	}

}
