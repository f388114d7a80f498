package ui.analysis.config.panels;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import ui.boards.widgets.FilterableComponent;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.panel.selection.CellRenderContext;
import ui.utils.UiActions;
import ui.utils.table.BaseTable;
import ui.project.Project2;
import ui.views.ContentView;
import ui.views.ProjectView;

/**
 * Base of the table panels of the analyzer's reports: a table over the panel's model in a scroll
 * pane, with a popup menu, an icon and a design object for each row.
 *
 * <p>The panels of the reports name their hooks in several ways. Each is a chain: the panel calls
 * the first hook, which calls the next and so on to the last, which does the default; a panel
 * overrides whichever hook of a chain it names.
 */
public abstract class TablePanelBase extends CellRenderContext {

    /** The table of the panel, as the table hooks made it. */
    protected BaseTable baseTable;

    /** The table as the panels that name it so keep it; the same table as baseTable. */
    protected BaseTable tableView;

    /**
     * The view whose handlers run the buttons of the panel's toolbars (null for a panel of no
     * view). It is set once the table is made, so a toolbar the table hooks make has none.
     */
    protected ContentView toolbarContext;

    /** As toolbarContext, for the panels that name it so. */
    protected ContentView resourceBundle;

    /** Whether the panel's toolbar (its search field) is shown. */
    private boolean toolbarVisible;

    /** The project of the view the panel belongs to; null for a panel of no view. */
    protected Project2 project;

    /** A panel of the active project window. */
    protected TablePanelBase(Resource table) {
        // With no view, toolbarContext, resourceBundle and project stay null, and
        // setMonitorProject does nothing.
        this(null, true, table);
    }

    /**
     * A panel of the window of the view (the active project window without one). The table is made
     * here, by the table hooks, before the subclass's fields are set; the model comes later
     * (setModel).
     */
    protected TablePanelBase(ProjectView view, boolean isSubPanel, Resource table) {
        // The superclass constructor makes the table through createTable before the lines below
        // run, so the table hooks see project as null as well.
        super(view != null ? view.getProjectWindow() : UiActions.getStatusBar(), isSubPanel, table);
        toolbarContext = view;
        resourceBundle = view;
        project = view != null ? view.getProject() : null;
    }

    /** A panel of the view's window (see the three-argument form). */
    protected TablePanelBase(ProjectView view, Resource table) {
        this(view, true, table);
    }

    /**
     * Sorts the rows again after the objects they show changed (the objects are given); the rows
     * keep their order unless the panel sorts them.
     */
    protected void resortRows(Iterator objects) {
    }

    /** The model of the table: the one the panel made, by default the model of its table. */
    protected AbstractTableModel getTableModel() {
        // Null when there is no table yet or its model is not an AbstractTableModel; reloadData
        // then only lays the panel out again.
        return (table != null && table.getModel() instanceof AbstractTableModel)
                ? (AbstractTableModel) table.getModel() : null;
    }

    /** Shows the rows (the objects of the panel); the panels with a model of rows set them there. */
    public void setItems(Iterator items) {
        // Goes down the refresh chain, where the items are dropped unless a panel overrides a hook
        // on the way.
        refreshData(items);
    }

    /**
     * With on, the panel hears of the events of its project (see accepts), to show the project's
     * changes; with off it stops hearing of them.
     */
    public void setMonitorProject(boolean on) {
        // The check stops the listener from being added twice, or removed when it was never added.
        // Without a project nothing is heard.
        if (project == null || on == monitorsProject) {
            return;
        }
        monitorsProject = on;
        if (on) {
            project.addListener(this);
        } else {
            project.removeListener(this);
        }
    }

    private boolean monitorsProject;

    /** Finishes the table once its model is set (see finishSetup). */
    protected void configureTable() {
        finishSetup();
    }

    /** Shows or hides the panel's toolbar. */
    public void setToolbarVisible(boolean visible) {
        toolbarVisible = visible;
        revalidate();
        repaint();
    }

    /** As setToolbarVisible. */
    protected void updateToolbar(boolean visible) {
        setToolbarVisible(visible);
    }

    public boolean isToolbarVisible() {
        return toolbarVisible;
    }

    /** With on, the columns share the width of the panel; otherwise each keeps its own width. */
    public void setAutoResize(boolean on) {
        if (table != null) {
            // Before the table exists the call has no effect and is not remembered.
            table.setAutoResizeMode(on ? javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS : javax.swing.JTable.AUTO_RESIZE_OFF);
        }
    }

    /** Puts the model in the table. */
    public void setModel(TableModel model) {
        if (table instanceof BaseTable) {
            // baseTable follows the current table, while tableView keeps the first one it was
            // given.
            baseTable = (BaseTable) table;
            if (tableView == null) {
                tableView = baseTable;
            }
        }
        // JTable rejects a null model, and the model already in place needs no reset.
        if (table != null && model != null && table.getModel() != model) {
            table.setModel(model);
        }
    }

    /**
     * Finishes the panel once its model is set: the rows are sorted as the reports list them at
     * first and the panel is laid out.
     */
    protected void finishSetup() {
        applyDefaultSorting();
        layoutView();
    }

    /** As finishSetup. */
    protected void setupTable() {
        finishSetup();
    }

    /** Reads the rows again and sorts them as they were. */
    @Override
    public void reloadData() {
        AbstractTableModel model = getTableModel();
        if (model != null) {
            model.fireTableDataChanged();
        }
        revalidate();
        repaint();
    }

    /** Lays the panel out again after its contents changed. */
    public void layoutView() {
        revalidate();
        repaint();
    }

    /** Sorts the rows by the first column, the order the reports list them in at first. */
    public void applyDefaultSorting() {
        // Without columns there is no sort, so sortColumn is never asked for a column 0 that does
        // not exist.
        if (baseTable != null && baseTable.getColumnCount() > 0) {
            baseTable.sortColumn(0);
        }
    }

    public int getRowCount() {
        // Counts the model's rows, so rows that the filter hides are still counted.
        return (table == null || table.getModel() == null) ? 0 : table.getModel().getRowCount();
    }

    /** The table the filter field narrows: the panel's table. */
    @Override
    public FilterableComponent getFilterableList() {
        // Null until setModel has run.
        return tableView;
    }

    /** The source of the selection events of the panel: its table. */
    public Object getEventSource() {
        return table;
    }

    /** The rows of a flat table do not expand. */
    @Override
    protected void expandRow(DataObject object) {
    }

    @Override
    public DataObject getObjectAt(int row) {
        return getDataAt(row);
    }

    @Override
    public ArrayList<DataObject> getObjects() {
        ArrayList<DataObject> objects = new ArrayList<DataObject>();
        // Rows with no design object are left out. By default getRowKey gives none, so the list is
        // empty.
        for (int row = 0; row < getRowCount(); row++) {
            DataObject object = getDataAt(row);
            if (object != null) {
                objects.add(object);
            }
        }
        return objects;
    }

    /** The model row of the object; null when no row stands for it. */
    @Override
    public Integer getIndex(DataObject object) {
        // A linear scan by equals; a null object, or one that matches no row, gives null.
        for (int row = 0; row < getRowCount(); row++) {
            if (object != null && object.equals(getDataAt(row))) {
                return row;
            }
        }
        return null;
    }

    /** No row of a report table is marked active. */
    @Override
    public boolean isActive(DataObject object) {
        return false;
    }

    // ----- Making the table: createTable, createSortableTable, getSortableTable, createView,
    // ----- createTableUI, createTableView

    /** The hook the panel's constructor makes the table with: the first of the chain. */
    @Override
    protected SortableTable createTable() {
        // A panel that overrides a hook of a chain ends the chain there; the hooks after it run
        // only if it calls them.
        return createSortableTable();
    }

    protected SortableTable createSortableTable() {
        return getSortableTable();
    }

    protected SortableTable getSortableTable() {
        return createView();
    }

    protected SortableTable createView() {
        return createTableUI();
    }

    protected BaseTable createTableUI() {
        return createTableView();
    }

    /** A table over the model; an empty one until the panel has made its model. */
    protected BaseTable createTableView() {
        // While the table is unset, getTableModel gives null, so the table starts over an empty
        // DefaultTableModel.
        TableModel model = getTableModel();
        return new BaseTable(model != null ? model : new DefaultTableModel(), getResource());
    }

    // ----- The icon of a row's object: getIcon, getRowIcon, getNodeIcon, getItemIcon

    public Icon getIcon(DataObject item) {
        return getRowIcon(item);
    }

    public Icon getRowIcon(DataObject item) {
        return getNodeIcon(item);
    }

    public Icon getNodeIcon(DataObject item) {
        return getItemIcon(item);
    }

    /** No icon unless a panel gives one. */
    public Icon getItemIcon(DataObject item) {
        return null;
    }

    // ----- The design object of a row: getDataAt, getRowData, getRowItem, getItemAt, getRowKey

    public DataObject getDataAt(int row) {
        return getRowData(row);
    }

    public DataObject getRowData(int row) {
        return getRowItem(row);
    }

    public DataObject getRowItem(int row) {
        return getItemAt(row);
    }

    public DataObject getItemAt(int row) {
        return getRowKey(row);
    }

    /** A row stands for no design object unless a panel says which. */
    public DataObject getRowKey(int row) {
        return null;
    }

    // ----- New data: updateModel, onDataUpdate, onDataChanged, refreshData, refresh(it), refresh

    public void updateModel(Iterator it) {
        onDataUpdate(it);
    }

    public void onDataUpdate(Iterator it) {
        onDataChanged(it);
    }

    public void onDataChanged(Iterator it) {
        refreshData(it);
    }

    public void refreshData(Iterator it) {
        refresh(it);
    }

    public void refresh(Iterator it) {
        // The iterator is not read here. Panels whose model holds the rows read it in an earlier
        // hook.
        refresh();
    }

    public void refresh() {
        reloadData();
    }

    // ----- The popup menu of the rows: populatePopup, populatePopupMenu, customizePopupMenu,
    // ----- configurePopupMenu, populateMenu, addPopupActions

    protected void populatePopup(JPopupMenu popup) {
        populatePopupMenu(popup);
    }

    protected void populatePopupMenu(JPopupMenu popup) {
        customizePopupMenu(popup);
    }

    protected void customizePopupMenu(JPopupMenu popup) {
        configurePopupMenu(popup);
    }

    protected void configurePopupMenu(JPopupMenu popup) {
        populateMenu(popup);
    }

    protected void populateMenu(JPopupMenu popup) {
        addPopupActions(popup);
    }

    /** No menu items unless a panel adds some. */
    protected void addPopupActions(JPopupMenu popup) {
    }
}
