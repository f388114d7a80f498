package ui.panel.selection;

import com.jidesoft.grid.AutoFilterTableHeader;
import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.ColumnIdentifierTableModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableCellEditorRenderer;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableHeaderPopupMenuCustomizer;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.DockableMainPanel;
import ui.actions3.MenuItem;
import ui.data.prefs.BlockKind;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataModel;
import ui.data.prefs.DataObject;
import ui.frmwork.ColorKey;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.boards.widgets.PromptDialog;
import ui.help.HelpStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.ComponentWrapper;
import ui.utils.table.BaseTable;
import ui.utils.table.ColumnChooserCustomizer;
import ui.utils.setup.table.ColumnCustomizer;
import ui.utils.setup.table.ColumnMenuCustomizer;
import ui.utils.setup.table.Command;
import ui.utils.table.DataTable;
import ui.utils.table.TableHelper;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.text.TextProvider;
import ui.views.SelectablePanel;

public abstract class CellRenderContext extends ListPanelBase implements DropTargetListener, TableModelListener, ClusterEventListener,
                 FrameworkListener, ActionSource, TextProvider, SelectablePanel {

	/** The status line of the filter; visible while a filter text narrows the table. */
	protected final JComponent filterBar = getFilterStatus();


	private javax.swing.ListSelectionModel savedSelectionModel = TableHelper.NO_SELECTION_MODEL;
	private ArrayList<DataObject> pendingObjects = new ArrayList<DataObject>();
	private Component sourceComponent;
	private DockableMainPanel frame;
	protected Map<Object, TableCellEditorRenderer> renderers = new HashMap<Object, TableCellEditorRenderer>();
	public SortableTable table;

	/** The table of a panel whose table is a tree table, as its subclass made it. */
	public DataTable treeTable;
	protected JScrollPane scrollPane;
	public Preferences preferences;
	private int firstSelectedRow = -1;
	private boolean autoExpand = true;
	protected DataObject dropRow;
	protected Point dragPoint;
	public CellSelection selectionHandler;
	boolean selectMatching = false;
	public DataModel menuHandler;
	boolean selectionLocked = false;
	boolean selectable = true;
	private MenuItem selectAllAction = null;
	private boolean searchable = true;
	MouseEvent lastMouseEvent;
	Runnable completionCallback;
	private ColumnCustomizer columnCustomizer;
	private ComponentWrapper overlay;
	private TableModelListener modelListener;


	public CellRenderContext(DockableMainPanel frame, Resource resource) {
		this(frame, true, true, resource);
	}

	public CellRenderContext(DockableMainPanel frame, boolean isSubPanel, Resource resource) {
		this(frame, isSubPanel, true, resource);
	}


	public CellRenderContext(DockableMainPanel frame, boolean isSubPanel, boolean handleOverlay, Resource resource) {
		super(resource);
		this.frame = frame;
		// init runs from this constructor, so subclass overrides of createTable,
		// createMouseListener and the other hooks it calls run before the subclass's own fields
		// are initialized.
		init(isSubPanel, handleOverlay);
	}


	/**
	 * Builds the table, its scroll pane and overlay, and installs the listeners.
	 */
	protected void init(boolean hasRowHeader, boolean supportsScrollPanes) {

		setLayout(new BorderLayout());
		preferences = Preferences.getInstance();
		table = createTable();

		// support editable tables
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		table.setMultiColumnSortable(true);

		// add table to a scroll pane
		if (hasRowHeader) {
			// supportsScrollPanes picks ScrollPaneFactory over a plain JScrollPane. The overlay
			// then wraps the scroll pane instead of the bare table.
			scrollPane = supportsScrollPanes ? new ScrollPaneFactory(table) : new JScrollPane(table);
			scrollPane.setAutoscrolls(true);
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			overlay = new ComponentWrapper(scrollPane);
			if (LookAndFeelManager.isSyntheticaEnabled())
				SwingUtils.applyScrollBarStyle(scrollPane);
		} else {
			overlay = new ComponentWrapper(table);
		}

		add(overlay, BorderLayout.CENTER);
		// add mouse listeners
		installMouseListeners();

		// setup dump
		ActionRunner.installDumpHook(this);

		// modelListener is only set here, at the end of init, so setListening must not be called
		// from any hook that init runs.
		modelListener = new ModelChangeListener(this);
	}


	protected void updateOverlay() {
		overlay.setOverlayVisible(isEmpty());
	}


	public void beforeCleanup() {
		// override to unregister any listeners 


	}


	public void setSelectMatching(boolean selectMatching) {
		this.selectMatching = selectMatching;
	}


	protected abstract SortableTable createTable();


	/**
	 * Override to implement expansion for subgroups.
	 * @param object the item to expand
	 */
	protected abstract void expandRow(DataObject object);


	/**
	 * Override this to reload the table set.
	 */
	public abstract void reloadData();
	
	
	/**
	 * Notification about the specified rows; does nothing by default
	 * @param selectedRows the view rows 
	 */
	public void onRowsRestored(int[] selectedRows) {
	}


	public abstract DataObject getObjectAt(int row);


	public abstract ArrayList<DataObject> getObjects();


	/**
	 * Override this to provide popup menus.
	 * @param menu
	 */
	protected abstract void populateMenu(JPopupMenu menu);


	/**
	 * Customize the menu (add or modify items)
	 * @param menu
	 */
	protected void customizeMenu(JPopupMenu menu) {

	}


	public abstract Icon getIcon(DataObject object);


	public abstract Integer getIndex(DataObject object);


	public abstract boolean isActive(DataObject object);


	/**
	 * Calculate the actual index for a table data object.
	 * @param table the table 
	 * @param viewIndex the index into the view model 
	 * @return the actual column index (index into underlying data)
	 */
	public static int getColumnIndex(JTable table, int viewIndex) {
		return TableHelper.toActualColumn(table, viewIndex);
	}


	public static int getRowIndex(JTable table, int viewIndex) {
		return TableHelper.toActualRow(table, viewIndex);
	}


	/** The actual column of a view column (getColumnIndex under the name the tables use). */
	public static int getModelColumn(JTable table, int viewIndex) {
		return getColumnIndex(table, viewIndex);
	}


	public static int convertColumn(JTable table, int viewIndex) {
		return getColumnIndex(table, viewIndex);
	}


	/** The actual row of a view row (getRowIndex under the name the tables use). */
	public static int applyRow(JTable table, int viewIndex) {
		return getRowIndex(table, viewIndex);
	}


	public static int toViewColumn(JTable table, int dataIndex) {
		TableModel baseModel = table.getModel();
		// The data index is mapped to the outermost model first, then to the view column.
		int wrapperCol = TableModelWrapperUtils.getColumnAt(baseModel, dataIndex);
		// convert the column index from the model
		return table.convertColumnIndexToView(wrapperCol);
	}


	public static int toViewRow(JTable table, int dataIndex) {
		TableModel baseModel = table.getModel();
		// The data index is mapped to the outermost model first, then to the view row.
		int wrapperRow = TableModelWrapperUtils.getRowAt(baseModel, dataIndex);
		// convert the row index from the model
		return table.convertRowIndexToView(wrapperRow);
	}


	/**
	 * Return the table associated with this panel.
	 * @return
	 */
	public SortableTable getTable() {
		return table;
	}


	public void setSourceComponent(Component sourceComponent) {
		this.sourceComponent = sourceComponent;
	}


	public JScrollPane getScrollPane() {
		return scrollPane;
	}


	/**
	 * Scrolls to the bottom. 
	 */

	public void scrollToBottom() {
		JScrollBar vb = scrollPane.getVerticalScrollBar();
		if (vb != null) {
			// The maximum is read inside the deferred task, so it reflects layout done by events
			// already queued.
			SwingUtilities.invokeLater(() -> {
				int max = vb.getMaximum();
				vb.setValue(max);
			});
		}
	}
	 
	


	public void scrollToTop() {
		SwingUtilities.invokeLater(() -> scrollPane.getViewport().setViewPosition(new Point(0, 0)));
	}


	/**
	* Start or stop listening to the model
	* @param isRequired true if listening should be active
	*/
	protected void setListening(boolean isRequired) {

		TableModel sortedModel = table.getModel();
		if (isRequired) {
			sortedModel.addTableModelListener(modelListener);
			// After registering, a full-table event goes straight to the listener so it reflects
			// the current content without waiting for the next model change.
			modelListener.tableChanged(new TableModelEvent(sortedModel));
			// default for empty content
			overlay.setOverlayComponent(createEmptyView());
			updateOverlay();

		} else {
			sortedModel.removeTableModelListener(modelListener);
			// Stopping listening also hides the empty-content overlay.
			overlay.setOverlayVisible(false);
		}
	}


	/**
	 * Provide a default view shown when the table has no content.
	 * @return the empty view
	 */
	protected JComponent createEmptyView() {
		return ComponentWrapper.createOverlay("No content", HelpStrings.AbstractSelectableTablePanel_NO_CONTENT);
	}


	/**
	 * Use only if table instance changed
	 */
	public void resetEmptyView() {
		overlay.setOverlayComponent(createEmptyView());
	}


	protected void setOverlayVisible(boolean visible) {
		overlay.setOverlayVisible(visible);
	}


	protected boolean isOverlayShown() {
		return overlay.isOverlayVisible();
	}


	/**
	 * Return the number of rows in the table
	 * @return the number of rows (global)
	 */
	public int getRowCount2() {
		return table.getRowCount();
	}


	/**
	 * Override this if a special column customizer is needed
	 * @return the column customizer (used to set fixed and hidden columns
	 */
	protected ColumnCustomizer createColumnCustomizer() {
		int[] fixedColumns = null;
		// Tables of none of these types get null fixed columns.
		if (getTable() instanceof BaseTable) {
			fixedColumns = ((BaseTable) getTable()).getFixedColumns();
		} else if (getTable() instanceof DataTable) {
			fixedColumns = ((DataTable) getTable()).getFixedColumns();
		} else if (getTable() instanceof Command) {
			fixedColumns = ((Command) getTable()).getFixedColumns();
		}
		return new ColumnCustomizer(this, fixedColumns);
	}


	/**
	 * Install the column popup menu customizers once and update which
	 * columns are sortable.
	 * @param model
	 */
	protected void updateSortableColumns(TableModel model) {
		// The popup customizers are installed only while columnCustomizer is null. Once one
		// exists, including one set through setHeaderCustomizer, later calls only refresh the
		// sortable flags.
		if (columnCustomizer == null) {
			TableHeaderPopupMenuInstaller populuMenuHelper = TableHeaderPopupMenuInstaller.getTableHeaderPopupMenuInstaller(table);
			if (populuMenuHelper == null)
				populuMenuHelper = new TableHeaderPopupMenuInstaller(table);
			TableHeaderPopupMenuCustomizer menuCustomizer = createHeaderCustomizer();
			if (menuCustomizer != null)
				populuMenuHelper.addTableHeaderPopupMenuCustomizer(menuCustomizer);
			populuMenuHelper.addTableHeaderPopupMenuCustomizer(new AutoResizePopupMenuCustomizer());
			populuMenuHelper.addTableHeaderPopupMenuCustomizer(new ColumnMenuCustomizer());
			columnCustomizer = createColumnCustomizer();
			populuMenuHelper.addTableHeaderPopupMenuCustomizer(columnCustomizer);
		}

		SortableTableModel sortedModel = (SortableTableModel) TableModelWrapperUtils.getActualTableModel(model, SortableTableModel.class);
		if (sortedModel != null) {
			// Every column of the sortable model gets its flag from isColumnSortable.
			for (int i = 0; i < sortedModel.getColumnCount(); ++i)
				sortedModel.setColumnSortable(i, isColumnSortable(i));
		}
	}


	protected TableHeaderPopupMenuCustomizer createHeaderCustomizer() {
		return new ColumnChooserCustomizer();
	}


	/**
	 * Override to enable table for drag sources.
	 * @return true if table accepts drop pastes of fromClass
	 */
	public boolean acceptsClass(Class fromClass) {
		return false;
	}


	public boolean isColumnSortable(int viewColumn) {
		// -1 means every column is sortable. A table that is both a DataTable and a BaseTable
		// takes the BaseTable value.
		int nonSortableColumn = -1;
		if (table instanceof DataTable)
			nonSortableColumn = ((DataTable) table).getNonSortableColumn();
		if (table instanceof BaseTable)
			nonSortableColumn = ((BaseTable) table).getNonSortableColumn();
		return (nonSortableColumn == -1 || nonSortableColumn != viewColumn);

	}


	protected javax.swing.ListSelectionModel createSelectionModel() {
		return new TableSelectionModel(this, table);
	}


	public TableSelectionModel getRowSelectionModel() {
		return (TableSelectionModel) table.getSelectionModel();
	}


	/**
	 * Return the actual row for a view. Rows are affected by sorting
	 */
	protected int getActualRow(int visibleRow) {
		// The view row is converted to the table's model first, then unwrapped to the innermost
		// model.
		int modelRow = getTable().convertRowIndexToModel(visibleRow);
		return TableModelWrapperUtils.getActualRowAt(getTable().getModel(), modelRow);
	}


	/**
	 * Return the actual row for a view. Rows are affected by sorting
	 * @param visibleRow the row in the VISIBLE table (incoming row from selection)
	 * @return the DataObject in ACTUAL model
	 */
	public DataObject getVisibleRow(int visibleRow) {

		TableModel tableModel = table.getModel();
		TableModel actualModel = TableModelWrapperUtils.getActualTableModel(tableModel);
		// The bounds check uses the innermost model's row count. An index the subclass rejects
		// gives null instead of an exception.
		if (actualModel == null || visibleRow < 0 || visibleRow >= actualModel.getRowCount())
			return null;

		int modelRow = table.convertRowIndexToModel(visibleRow);
		int wrapperRow = TableModelWrapperUtils.getActualRowAt(table.getModel(), modelRow);

		DataObject item;
		try {
			item = getObjectAt(wrapperRow);
		} catch (IndexOutOfBoundsException exc) {
			item = null;
		}
		return item;
	}


	/**
	 * Return the lead selected row, regardless of current selection state
	 */
	public DataObject getLeadSelectedRow() {
		int lead = table.getSelectionModel().getLeadSelectionIndex();
		int rowCount = table.getRowCount();
		// The lead index can be -1, or past the last row after rows are removed. Both give null.
		if (lead < 0 || lead >= rowCount)
			return null;
		return getViewRow(lead);
	}


	/**
	 * Return the list of selected elements
	 */
	public ArrayList<DataObject> getSelectedObjects() {
		ArrayList<DataObject> selected = new ArrayList<DataObject>();
		int[] rows = table.getSelectedRows();
		for (int row : rows) {
			DataObject item = getViewRow(row);
			if (item != null)
				selected.add(item);
		}
		return selected;
	}


	/**
	 * Return the list of selected elements
	 */
	public ArrayList<DataObject> getSelection() {
		return getSelectedObjects();
	}


	public int getSelectedRowCount() {
		return table.getSelectedRowCount();
	}


	/**
	 * @return true if there are one or more selected rows
	 */
	public boolean hasSelection() {
		return (table.getSelectedRowCount() > 0);
	}


	protected TransferHandler createTransferHandler() {
		return new SelectionTransferHandler(this);
	}


	/**
	 * Return the list of selected elements of the given kind
	 */
	public ArrayList<DataObject> getSelectedOfType(BlockKind kind) {

		ArrayList<DataObject> selected = new ArrayList<DataObject>();
		int[] rows = table.getSelectedRows();
		for (int row : rows) {
			DataObject item = getViewRow(row);
			if (item != null && item.getKind() == kind)
				selected.add(item);
		}
		return selected;
	}


	protected void installSelection() {
		getSelectionHandler().register(this);
		installSelectionModel();
	}


	protected void installSelectionModel() {
		getTable().setSelectionModel(createSelectionModel());
	}


	/**
	 * @param viewRow the row in the TABLE
	 * @return the net object
	 */
	public DataObject getViewRow(int viewRow) {

		// Unlike getVisibleRow, the row is mapped through the model wrappers without
		// convertRowIndexToModel.
		if (viewRow < 0 || viewRow >= table.getModel().getRowCount())
			return null;
		return getObjectAt(TableModelWrapperUtils.getActualRowAt(table.getModel(), viewRow));
	}


	/**
	 * Swaps between the shared no-selection model and the saved one. The model being replaced is
	 * kept in savedSelectionModel so the next swap restores it. Returns the lock state before the
	 * call: locking an unlocked table returns false, and a call that changes nothing returns the
	 * current state.
	 */
	public boolean toggleSelectionModel(boolean lockSelection) {
		if (lockSelection != (getTable().getSelectionModel() == TableHelper.NO_SELECTION_MODEL)) {
			javax.swing.ListSelectionModel sm = lockSelection ? TableHelper.NO_SELECTION_MODEL : savedSelectionModel;
			savedSelectionModel = getTable().getSelectionModel();
			getTable().setSelectionModel(sm);
			return !lockSelection;
		}
		return lockSelection;
	}


	/**
	 * If true freeze the selection models, avoiding excessive changes during large 
	 * updates
	 * @param selectionLocked
	 */
	public void setSelectionLocked(boolean selectionLocked) {
		this.selectionLocked = selectionLocked;
	}


	private ui.boards.widgets.FilterableComponent filterAdapter;

	/** The table as a filterable component, for the filter field of the panel (tables of data only). */
	@Override
	public ui.boards.widgets.FilterableComponent getFilterableList() {
		if (filterAdapter == null && table instanceof DataTable) {
			filterAdapter = new ui.utils.table.TableFilterAdapter((DataTable) table, this::getObjectAt);
		}
		return filterAdapter;
	}


	/** Whether objects marked in the selection (not selected) show as selected rows too. */
	boolean extendedMode;


	public void setExtendedMode(boolean extendedMode) {
		this.extendedMode = extendedMode;
	}


	/** The shared selection the rows follow (the selection handler). */
	public CellSelection getSelectionState() {
		return getSelectionHandler();
	}


	/** The object of a row of the table (a row index as the selection model gives it). */
	public DataObject itemAt(int row) {
		return getViewRow(row);
	}


	/** Whether clicks select rows: the panel is selectable and its selection not locked. */
	public boolean isSelectionEnabled() {
		return selectable && !selectionLocked;
	}


	/** Shows the selection anew after it changed. */
	public void refresh() {
		if (table != null) {
			table.repaint();
		}
	}


	/** Shows the table anew after its rows changed: the overlay, border and filter status follow. */
	public void updateView() {
		refreshModel();
		refresh();
	}


	/** Removes all rows of the table's model; the view follows. */
	public void clearTable() {
		if (table == null) {
			return;
		}
		TableModel model = TableModelWrapperUtils.getActualTableModel(table.getModel());
		if (model instanceof com.jidesoft.grid.TreeTableModel) {
			((com.jidesoft.grid.TreeTableModel<?>) model).clear();
		} else if (model instanceof javax.swing.table.DefaultTableModel) {
			((javax.swing.table.DefaultTableModel) model).setRowCount(0);
		}
		updateView();
	}


	public void clearRows() {
		clearTable();
	}


	/** Whether the user can resize the columns of the table. */
	public void setResizable(boolean resizable) {
		if (table != null && table.getTableHeader() != null) {
			table.getTableHeader().setResizingAllowed(resizable);
		}
	}


	/** After any change of the table's content: the empty-content overlay, border and filter status follow it. */
	public void refreshModel() {
		if (overlay != null) {
			updateOverlay();
		}
		setBorder(createBorder(getRowCount2()));
		if (filterBar.isVisible()) {
			updateFilterStatus();
		}
		repaint();
	}


	/** Whether a cell of the table is being edited. */
	public boolean isEditingCell() {
		return table != null && table.isEditing();
	}


	public CellSelection getSelectionHandler() {
		return selectionHandler;
	}


	public DataModel getMenuHandler() {
		return menuHandler;
	}

	/** disabled - should be overriden */
	@Deprecated
	public IFilterableTableModel getFilterableTableModel() {
		return null;
	}


	/** disabled - should be overriden */
	protected void installFilterListener() {
		IFilterableTableModel filterableTableModel = getFilterableTableModel();
		if (filterableTableModel != null) {
			// Removing first keeps the panel registered only once when this is called repeatedly.
			filterableTableModel.removeTableModelListener(this);
			filterableTableModel.addTableModelListener(this);
		}

	}


	public void selectAll() {

		javax.swing.ListSelectionModel selectionModel = table.getSelectionModel();
		if (selectionModel != null) {
			int rowCount = getRowCount2();
			// An empty table leaves the current selection untouched.
			if (rowCount > 0)
				selectionModel.setSelectionInterval(0, rowCount - 1);
		}

	}


	public void clearAll() {
		getSelectionHandler().clearFor(this);
	}


	public MenuItem getSelectAllAction() {

		if (selectAllAction == null) {
			selectAllAction = new MenuItem("Select All", HelpStrings.AbstractSelectableTablePanel_SELECT_ALL);
			selectAllAction.setEnabled2(false);
			selectAllAction.addActionListener(new SelectAllAction(this));
		}
		// enable if there are objects
		selectAllAction.setEnabled(!isEmpty());
		return selectAllAction;
	}


	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}


	public boolean isSelectable() {
		return selectable;
	}


	protected void setDragEnabled(boolean enabled) {
		table.setDragEnabled(enabled);
	}


	protected void setActiveListeners(boolean isActive) {
		// Passing false removes nothing. Each call with true creates and activates a new pair of
		// drop targets, one on the table and one on the overlay.
		if (!isActive)
			return;

		PanelAutoscrollDropTarget target = new PanelAutoscrollDropTarget(this, table, DnDConstants.ACTION_COPY, this);
		target.setActive(true);

		PanelDropTarget target2 = new PanelDropTarget(this, overlay, DnDConstants.ACTION_COPY, this);
		target2.setActive(true);

	}


	protected ComponentWrapper getOverlay() {
		return overlay;
	}


	public DataObject getObjectAtPoint(Point location) {
		int row = table.rowAtPoint(location);
		return getViewRow(row);
	}


	public void onMouse(MouseEvent event) {
	}


	public void onLayoutChanged() {
	}


	protected MouseListener createMouseListener() {
		return new PanelMouseListener(this);
	}


	public void selectRowIfNeeded(int vrow, DataObject netItem) {

		CellSelection handler = getSelectionHandler();
		if (handler == null)
			return;

		// A row already in the selection is left alone, so clicking inside a multiple selection
		// keeps it.
		boolean isSelected = handler.getItems().contains(netItem);
		if (!isSelected) {
			// don't do all of this stuff if item is already selected
			handler.clearSelection();
			// The handler is cleared and then claimed for this panel before the single row is
			// selected.
			handler.clearFor(this);
			handler.selectFor(this);
			// select only the one row
			getTable().getSelectionModel().addSelectionInterval(vrow, vrow);
			// Ends any adjusting sequence so listeners see a final selection event.
			getTable().getSelectionModel().setValueIsAdjusting(false);
		}
	}


	public void selectRowAtEvent(MouseEvent event) {
		int vrow = getTable().rowAtPoint(event.getPoint());
		DataObject netItem = getVisibleRow(vrow);
		if (netItem != null)
			selectRowIfNeeded(vrow, netItem);
	}


	public void selectObject(DataObject netItem) {
		Integer index = getIndex(netItem);
		if (index != null)
			selectRowIfNeeded(index, netItem);
	}


	protected void installMouseListeners() {

		MouseListener listener = createMouseListener();
		table.addMouseListener(listener);
		// the listener must also be a motion listener
		table.addMouseMotionListener((MouseMotionListener) listener);
		if (scrollPane != null) {
			scrollPane.addMouseListener(listener);
		}
		addMouseListener(listener);
	}


	/**
	 * Remove a row, shifting rows below it
	 * @param vrow
	 */
	public void removeRow(int vrow) {

		// The index array is rebuilt as identity order minus the removed entry. With four rows and
		// vrow 1 mapping to modelRow 1, [0,1,2,3] becomes [0,2,3], then values above modelRow drop by
		// one, giving [0,1,2]. The new array has rowCount - 1 entries, so the table must hold at
		// least one row.
		SortableTableModel tableModel = (SortableTableModel) table.getModel();
		int[] indexes = createRowIndexes();
		// assert row is a modelRow
		int modelRow = tableModel.getSortedRowAt(vrow);
		int[] newIndexes = indexes.clone();
		newIndexes = new int[indexes.length - 1];
		// shift rows before the modelRow
		System.arraycopy(indexes, 0, newIndexes, 0, modelRow);
		// shift rows after the modelRow
		System.arraycopy(indexes, modelRow + 1, newIndexes, modelRow, newIndexes.length - modelRow);
		// shift rows past the row number
		for (int ii = 0; ii < newIndexes.length; ++ii) {
			int nn = newIndexes[ii];
			if (nn > modelRow)
				newIndexes[ii] = nn - 1;

		}

		// Listeners are told of the data change first and the new sort order second.
		tableModel.setIndexes(newIndexes);
		tableModel.fireTableDataChanged();
		tableModel.fireSortingEvent();

	}


	private int[] createRowIndexes() {
		int rowCount = ((SortableTableModel) table.getModel()).getRowCount();
		int[] indexes = new int[rowCount];
		for (int ii = 0; ii < rowCount; ++ii)
			indexes[ii] = ii;
		return indexes;
	}


	public boolean supportsDrag() {
		return true;
	}


	public void scrollToRow(int row) {
		if (scrollPane != null)
			TableHelper.scrollRowIntoViewport(table, row, scrollPane.getViewport());
	}


	public void fireSelectionEvents(CellSelection manager) {
		Object source = new Object();
		// A fresh source object keeps accepts from discarding these events as coming from this
		// panel. The type 1 event queues the objects and the type 7 event applies them.
		FrameworkEvent selectionEvent = new FrameworkEvent(1, source, manager.getSelectionList());
		accepts(selectionEvent);
		FrameworkEvent eventComplete = new FrameworkEvent(7, source);
		accepts(eventComplete);

	}


	protected boolean isAutoExpand() {
		return autoExpand;
	}


	protected Border createBorder(int rows) {
		return null;
	}


	// -------------------------------------------------------------------------		
	// implement SelectablePanel
	// -------------------------------------------------------------------------		

	@Override
	public Component getSourceComponent() {
		return sourceComponent;
	}


	@Override
	public boolean isEmpty() {
		return getRowCount2() == 0;
	}


	@Override
	public void cleanup() {

		SortableTable table = getTable();
		if (table != null) {
			JTableHeader header = table.getTableHeader();
			if (header instanceof AutoFilterTableHeader) {
				AutoFilterTableHeader autoHeader = (AutoFilterTableHeader) header;
				// Filters are cleared only when auto-filtering is on.
				if (autoHeader.isAutoFilterEnabled())
					autoHeader.clearFilters();
			}
		}
		renderers.clear();
		// removes from action handler
		ResourceRegistry.getActionRegistry().remove(this);
		if (getSelectionHandler() != null) {
			getSelectionHandler().unregister(this);
			getSelectionHandler().unregister(this);
		}
		// remove from cluster events
		ConfigRegistry.getInstance().removeListener(this);

		// Subclass cleanup runs after the shared listeners are removed and before the superclass
		// cleanup.
		beforeCleanup();
		super.cleanup();

	}

	// --------------------------------------------------------------------------------
	// implement DropTargetListener
	// --------------------------------------------------------------------------------

	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
		// The current selection model is replaced for the drag. dragExit and completeDrop install
		// a new TableSelectionModel, not the one createSelectionModel returned nor any saved
		// model.
		table.setSelectionModel(new DragSelectionModel(this, table));
		repaint();
	}


	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {

	}


	@Override
	public void dragExit(DropTargetEvent dte) {
		table.setSelectionModel(new TableSelectionModel(this, table));
		repaint();


	}


	/**
	 * Batch the process of accepting a drop
	 * @param dtde
	 */
	protected void acceptDragOver(DropTargetDragEvent dtde, DataObject dragRow) {

		dtde.acceptDrag(DnDConstants.ACTION_COPY);
		this.dropRow = dragRow;
		repaint();

	}


	/**
	 * Batch the process of rejecting a drop
	 * @param dtde
	 */
	protected void rejectDrag(DropTargetDragEvent dtde) {
		dtde.rejectDrag();
		dropRow = null;
		repaint();

	}


	/**
	 * Batch the process of completing a successful drop
	 * @param dtde
	 */
	private void finishDrop(DropTargetDropEvent dtde) {
		dtde.acceptDrop(DnDConstants.ACTION_COPY);
		completeDrop(dtde, true);
	}


	/**
	 * Batch the process of completing a failed drop
	 * @param dtde
	 */
	private void cancelDrop(DropTargetDropEvent dtde) {
		dtde.rejectDrop();
		completeDrop(dtde, false);
	}


	/**
	 * Do clean up after the drop is complete
	 * @param dtde
	 * @param success
	 */

	protected void completeDrop(DropTargetDropEvent dtde, boolean success) {
		table.setSelectionModel(new TableSelectionModel(this, table));
		dropRow = null;
		dragPoint = null;
		dtde.dropComplete(success);
		repaint();
	}


	@Override
	public void drop(DropTargetDropEvent dtde) {
		DataObject dragRow = getObjectAtPoint(dtde.getLocation());
		Collection<DataObject> dragItems = getDropItems(dragRow);
		// suppress drag
		if (dragItems == null || dragItems.size() == 0) {
			cancelDrop(dtde);
		} else {
			// if the drop action succeeds, call appropriate handler					
			onDrop(dragRow, dragItems);
			finishDrop(dtde);
		}
	}


	/**
	 * Returns a list of items that can be dropped at the specified
	 * row
	 * @param dragRow the drop row (or null if drop is not allowed at this row)
	 * @return the list of items that can be dropped
	 */
	protected Collection<DataObject> getDropItems(DataObject dragRow) {
		// A null row gives null, which the callers treat as a rejected drag or a cancelled drop.
		return dragRow != null ? getDragItems(dragRow) : null;
	}


	@Override
	public void dragOver(DropTargetDragEvent dtde) {
		// reject drops that aren't on rows

		Point location = dtde.getLocation();
		// prevent excessive updates
		if (dragPoint != null && location.equals(dragPoint))
			return;
		// Repeated dragOver calls at the same point are ignored. completeDrop clears the
		// remembered point.
		dragPoint = location;
		DataObject dragRow = getObjectAtPoint(location);
		Collection<DataObject> dragItems = getDropItems(dragRow);
		// suppress drag			
		if (dragItems == null || dragItems.size() == 0) {
			rejectDrag(dtde);
		} else {
			acceptDragOver(dtde, dragRow);
		}
	}


	/**
	 * Called when items were dropped onto the specified row.
	 */
	protected void onDrop(DataObject netItem, Collection<DataObject> dragItems) {
	}


	protected Collection<DataObject> getDragItems(DataObject netItem) {
		return null;
	}


	/**
	 * Synchronize the table columns (hidden and visible) with the column identifiers of the model
	 */
	private void refreshColumns() {

		SortableTable table = getTable();
		// Nothing is synchronized when the table clears its column properties on structure change.
		if (table.isClearPropertyAtStructureChange())
			return;

		TableHeaderPopupMenuInstaller popuMenuHelper = TableHeaderPopupMenuInstaller.getTableHeaderPopupMenuInstaller(table);
		popuMenuHelper.uninstallListeners();

		// Starts as every model column that has an identifier. Each pass below removes the indices
		// it accounts for, and whatever is left is added as a new column.
		Map<Integer, Object> isolatedColumns = getColumnIdentifierMap();

		// remove hidden columns that are not present in the data model
		for (Object identifier : getHiddenIdentifiers(getTable())) {
			assert identifier != null;
			int modelIndex = getIdentifierIndex(identifier);
			TableColumn hiddenColumn = getColumnForIdentifier(getTable(), identifier);

			// is this a identifiable column that's in the model
			boolean columnExists = isolatedColumns.values().contains(identifier) && hiddenColumn != null;
			// column still exists, reuse index
			if (columnExists) {
				if (hiddenColumn.getModelIndex() != modelIndex)
					hiddenColumn.setModelIndex(modelIndex);
			}

			else {
				// A hidden column is shown first so it is in the column model, since removeColumn
				// only takes columns out of the column model.
				TableColumnChooser.showColumn(table, identifier.toString(), -1, -1);
				table.removeColumn(hiddenColumn);
			}
			// When the identifier is no longer in the model, modelIndex is -1 and this remove
			// changes nothing. The same holds in the visible pass.
			isolatedColumns.remove(modelIndex);
		}

		// remove visible columns that are not identifiable in the data model
		Enumeration<TableColumn> visibleEnum = Collections.enumeration(Collections.list(table.getColumnModel().getColumns()));
		while (visibleEnum.hasMoreElements()) {

			TableColumn column = visibleEnum.nextElement();
			int modelIndex = getIdentifierIndex(column.getIdentifier());
			// column still exists, reuse column
			if (modelIndex >= 0) {
				if (modelIndex != column.getModelIndex())
					column.setModelIndex(modelIndex);
			} else {
				// column no longer exists
				table.removeColumn(column);
			}
			isolatedColumns.remove(modelIndex);
		}

		// add columns that were identifiable but not visible in the table
		for (int identifier : isolatedColumns.keySet()) {
			TableCellRenderer renderer = null;
			if (table instanceof BaseTable)
				renderer = ((BaseTable) table).getColumnRenderer(identifier);
			else if (table instanceof DataTable)
				renderer = ((DataTable) table).getColumnRenderer(identifier);

			// New columns get a width of 75, the table's renderer for that model index (null for
			// other table types) and no editor.
			TableColumn column = new TableColumn(identifier, 75, renderer, null);
			table.addColumn(column);
		}

		popuMenuHelper.installListeners();
		updateSortableColumns(table.getModel());

	}


	/**
	 * Find the column identified by identifier or null if no column has a matching identifier
	 * @return
	 */
	public static TableColumn getColumnForIdentifier(JTable table, Object identifier) {

		if (identifier != null) {
			// Columns are found through a table client property keyed by the identifier's string
			// form, so identifiers with equal strings share one entry.
			Object column = table.getClientProperty("TableColumnIdentifier:" + identifier.toString());
			if (column instanceof TableColumn)
				return (TableColumn) column;
		}
		return null;
	}


	/**
	 * Return the list of hidden identifiers
	 * @param table a table that has identifiable columns
	 * @return a list of hidden identifiers (list may be empty)
	 */
	@SuppressWarnings("rawtypes")
	public static List getHiddenIdentifiers(JTable table) {
		List<Object> hiddenIdentifiers = new ArrayList<Object>();
		// A new list is built on each call, with null identifiers skipped. Changing it does not
		// touch the client property.
		Object identifiables = table.getClientProperty("HiddenIdentifiersList");
		if (identifiables instanceof List) {
			for (Object identifier : (List<?>) identifiables) {
				if (identifier != null)
					hiddenIdentifiers.add(identifier);
			}
		}
		return hiddenIdentifiers;
	}


	/**
	 * Return the hidden column corresponding to the modelIndex
	 * @param table
	 * @param modelIndex
	 * @return
	 */
	public static TableColumn getColumnByModelIndex(JTable table, int modelIndex) {

		// Only hidden columns are searched. Visible ones are never returned.
		for (Object identifier : getHiddenIdentifiers(table)) {

			// find the first hidden column that matches 
			TableColumn column = getColumnForIdentifier(table, identifier);
			if (column != null && column.getModelIndex() == modelIndex)
				return column;
		}
		return null;
	}


	/**
	 * Return the model index of the specified identifier, or -1 if not found
	 * @param identifier
	 * @return
	 */
	private int getIdentifierIndex(Object identifier) {

		// The map is rebuilt on every call. If two columns share an identifier, the index returned
		// depends on the map's iteration order, not on column position.
		Map<Integer, Object> map = getColumnIdentifierMap();
		Iterator<Integer> indexEnum = map.keySet().iterator();
		while (indexEnum.hasNext()) {
			int columnIndex = indexEnum.next();
			if (identifier != null ? identifier.equals(map.get(columnIndex)) : map.get(columnIndex) == null)
				return columnIndex;
		}
		return -1;
	}


	private Map<Integer, Object> getColumnIdentifierMap() {
		// build map of column identifiers
		Map<Integer, Object> map = new HashMap<Integer, Object>();
		TableModel model = getTable().getModel();
		for (int ii = 0; ii < model.getColumnCount(); ++ii) {
			Object identifier = null;
			// The model's own identifier is preferred and the column name is the fallback. Columns
			// with neither are left out of the map.
			if (model instanceof ColumnIdentifierTableModel) {
				identifier = ((ColumnIdentifierTableModel) model).getColumnIdentifier(ii);
			}
			if (identifier == null)
				identifier = model.getColumnName(ii);
			if (identifier != null)
				map.put(ii, identifier);
		}
		return map;
	}


	public void resetColumns() {
		SortableTableModel sortedTableModel = (SortableTableModel) TableModelWrapperUtils.getActualTableModel(getTable().getModel(),
					SortableTableModel.class);
		// A HEADER_ROW event tells the sortable model that the column structure changed, before
		// the columns are resynchronized.
		if (sortedTableModel != null)
			sortedTableModel.tableChanged(new TableModelEvent(sortedTableModel, TableModelEvent.HEADER_ROW));
		refreshColumns();
	}


	public void setAutoExpand(boolean autoExpand) {
		this.autoExpand = autoExpand;
	}


	/**
	 * Provides layout-dependent borders
	 */
	@Override
	public void paint(Graphics g) {
		// Border and background are recomputed from the row count and the color preference on
		// every paint.
		setBorder(createBorder(table.getModel().getRowCount()));
		Color color = preferences.getColor(ColorKey.WINDOW_BACKGROUND);
		if (scrollPane != null)
			scrollPane.getViewport().setBackground(color);
		setBackground(color);
		super.paint(g);
	}


	// ------------------------------------------------------------------		
	// framework event implementation
	// ------------------------------------------------------------------		

	/**
	 * Sync the selected items with the events framework selection events.
	 * Events have a limit to guarantee responsiveness on large imports
	 * @param event the event to respond to
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void accepts(FrameworkEvent event) {

		// Selection sync runs in two steps. Type 1 events queue the selected objects, and the type
		// 7 event that follows expands and scrolls to them. At most 50 objects are queued, and
		// once the cap is hit the rest of the event is ignored. The next type 7 then skips the
		// whole batch, so a selection of 60 objects expands nothing.
		final int SELECTION_LIMIT = 50;

		int type = event.getType();
		if (type == 7 || type == 85) {
			repaint();
		}
		// Events raised by this panel or its own table are dropped here, after the repaint, so a
		// panel does not react to its own selection.
		if (event.getSource() == this || event.getSource() == getTable())
			return;
		if (type == 1) {
			Collection<DataObject> objects = (Collection<DataObject>) event.getObject();
			for (DataObject netItem : objects) {
				// limit the number of pending objects
				if (pendingObjects.size() < SELECTION_LIMIT) {
					pendingObjects.add(netItem);
				} else
					return;
			}
		}

		else if (type == 7) {
			// Exactly 50 queued objects also counts as over the limit. The queue is cleared either
			// way.
			if (pendingObjects.size() < SELECTION_LIMIT) {
				for (DataObject item : pendingObjects) {
					if (isActive(item)) {
						if (autoExpand)
							// expandRow all visible items
							expandRow(item);
						Integer index = getIndex(item);
						// Only the first row found in a batch is kept. For active items it comes
						// from getIndex, and for matched items it is the view row.
						if (index != null && index >= 0 && firstSelectedRow < 0) {
							firstSelectedRow = index;
						}
					} else if (selectMatching) {

						// Every view row is scanned for each pending item, stopping at the first
						// match, so the cost is rows times pending objects.
						for (int row = 0; row < table.getRowCount(); ++row) {
							DataObject netItem = getVisibleRow(row);
							if (netItem != null && item.matches(netItem)) {
								// expandRow matching items at other levels
								if (autoExpand)
									expandRow(netItem);
								if (firstSelectedRow < 0)
									firstSelectedRow = row;
								break;
							}
						}
					}

				}
			}
			pendingObjects.clear();
			// Scrolling happens only when auto expansion is on. The row is reset afterwards so the
			// next batch starts without one.
			if (firstSelectedRow >= 0 && autoExpand)
				scrollToRow(firstSelectedRow);
			firstSelectedRow = -1;

		} else if (type == 85) {
			table.repaint();
		}
	}


	// ------------------------------------------------------------------		
	// ClusterEventListener
	// ------------------------------------------------------------------		

	/**
	 * Do nothing - subclasses should implement selectively
	 */
	@Override
	public void onEvent(ConfigNotification event) {

	}


	// ------------------------------------------------------------------		
	// TableModelListener
	// ------------------------------------------------------------------		

	/**
	 * Warns when called outside the event dispatch thread and updates the filter
	 * state when the filterable model changed
	 * @param event
	 */
	@Override
	public void tableChanged(TableModelEvent event) {
		// The warning is logged only in licensed or interactive runs, and the call proceeds either
		// way.
		if (!SwingUtilities.isEventDispatchThread() && (AppEnvironment.isLicensed() || AppEnvironment.isInteractive()) ) {
			AppEnvironment.logWarning("Internal Error: tableChanged called in non-EDT thread");
		}
		// With the default getFilterableTableModel returning null, this branch runs only when a
		// subclass overrides it.
		if (event.getSource() == getFilterableTableModel() && filterBar.isVisible()) {
			updateFilterStatus();
		}
	}


	public void setSearchable(boolean searchable) {
		this.searchable = searchable;
	}


	public boolean isSearchable() {
		return searchable;
	}


	public static boolean hasPanelAncestor(Component component) {
		return ComponentFinder.hasParentOfClass(component, CellRenderContext.class);
	}


	public static CellRenderContext getPanelAncestor(Component component) {
		return (CellRenderContext) ComponentFinder.findAncestorInstance(component, CellRenderContext.class);
	}


	public void setHeaderCustomizer(ColumnCustomizer headerCustomizer) {
		this.columnCustomizer = headerCustomizer;
	}


	public ColumnCustomizer getHeaderCustomizer() {
		return columnCustomizer;
	}


	/** 
	 * set the columns that are frozen (fixed)
	 * @param fixedColumns
	 */
	public void setFixedColumns(int[] fixedColumns) {
		columnCustomizer.setFixedColumns(fixedColumns);
	}


	/** 
	 * Sets the columns that are always hidden. User cannot make visible
	 * @param fixedColumns
	 */
	public void setHiddenColumns(int[] fixedColumns) {
		columnCustomizer.setHiddenColumns(fixedColumns);
	}


	@Override
	public void runLater(Runnable runnable) {
		// Only one callback is kept, and a later call replaces the earlier one.
		this.completionCallback = runnable;

	}


	@Override
	public String getSourceName() {
		return RobotScriptWriter.selectTable2(getTable(), lastMouseEvent, null);
	}


	protected Window getOwnerWindow() {
		return frame != null ? frame.getMainFrame() : null;
	}


	final boolean confirmLargeSelection(int newSize) {
		// The prompt appears only above 125000 objects while the preference is on. false is
		// returned only when the user declines.
		if (newSize > 125000 && preferences.getBooleanPreference("CONFIRM_SELECTION_TOO_MANY_OBJECTS", true)) {
			// confirm selection
			String title = "Are you sure you want to select so many objects?";
			String message = "Are you sure you want to select " + StringUtils2.formatCount(newSize) + " objects?";
			PromptDialog dialog = new PromptDialog(getOwnerWindow(), 3, message, "CONFIRM_SELECTION_TOO_MANY_OBJECTS",
						"Confirm Selection", false, HelpStrings.AbstractSelectableTablePanel_ARE_YOU_SURE_YOU_WANT_TO_SELECT_SO_MANY);
			dialog.showDialog();
			if (!dialog.isOK())
				return false;
		}
		return true;
	}

}
