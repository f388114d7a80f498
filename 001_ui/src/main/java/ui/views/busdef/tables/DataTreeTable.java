package ui.views.busdef.tables;

import com.jidesoft.grid.TableColumnChooser;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.actions3.MenuItem;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.table.DataTable;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;
import ui.views.ContentView;
import ui.views.ProjectView;

/**
 * A tree table of design objects in a panel, with a popup menu of the selected rows. Selecting rows
 * selects their objects in the project view, and the table follows the view's events.
 * <p>
 * The model and the rows are built on first use (getTableComponent or when the panel is shown),
 * after the subclass has set its own fields: createModel, initTable, reloadRows.
 */
public abstract class DataTreeTable extends javax.swing.JPanel implements ClusterEventListener {

  protected final ProjectView projectView;
  /** The object whose children the table lists; null for a table of its own rows. */
  protected final DataObject parentObject;
  /** Objects that stand for the kinds of rows the table shows. */
  protected final List<? extends DataObject> prototypes;
  /** The names of the table's columns. */
  protected final String[] columnConfig;
  protected final Resource resource;
  protected final CellSelection selectionModel;

  protected TableModelBase tableModel;
  protected DataTable treeTable;
  private ScrollPaneFactory scrollPane;
  private boolean built;
  /** Set while the table selects rows for the view, so that the selection is not passed back. */
  private boolean updating;

  protected DataTreeTable(ProjectView projectView, DataObject parentObject, List<? extends DataObject> prototypes,
      String[] columnConfig, Resource resource) {
    super(new BorderLayout());
    this.projectView = projectView;
    this.parentObject = parentObject;
    this.prototypes = prototypes;
    this.columnConfig = columnConfig;
    this.resource = resource;
    // Taken once at construction; null when there is no project view.
    this.selectionModel = projectView != null ? projectView.getSelectionModel() : null;
    if (resource != null) {
      setName(resource.getEnumName());
    }
    if (projectView != null && projectView.getProject() != null) {
      // Registered at construction, so cleanup must run to remove the table from the project's
      // listeners.
      projectView.getProject().addListener(this);
    }
  }

  /** Creates the model of the table and gives it to the table (setTableModel). */
  public abstract void createModel();

  /** Fills the model with the rows of the table's objects again. */
  public abstract void reloadRows();

  /** The key under which the hidden columns of the table are kept in the preferences. */
  protected abstract String getPreferencesKey();

  /**
   * Creates the table over the model in a scroll pane; the columns hidden last time are hidden
   * again.
   */
  protected void initTable() {
    treeTable = new DataTable(tableModel, resource);
    treeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // At least 20 pixels, never lower than the table's own row height.
    treeTable.setRowHeight(Math.max(treeTable.getRowHeight(), 20));
    treeTable.getSelectionModel().addListSelectionListener(new RowSelectionListener());
    treeTable.addMouseListener(new PopupListener());
    scrollPane = new ScrollPaneFactory(treeTable);
    add(scrollPane, BorderLayout.CENTER);
    // Runs after the table exists, as it reads the table's column count.
    restoreHiddenColumns();
  }

  /** Builds the model and the table once. */
  protected final void ensureTable() {
    if (built) {
      return;
    }
    // Set before building, so a call back into ensureTable from createModel or reloadRows returns
    // instead of building twice.
    built = true;
    // createModel must set tableModel before initTable wraps it, and the rows are loaded into the
    // model the table shows.
    createModel();
    initTable();
    reloadRows();
  }

  @Override
  public void addNotify() {
    // Built before the peer exists, so the panel has its table when first displayed.
    ensureTable();
    super.addNotify();
  }

  public void setTableModel(TableModelBase model) {
    tableModel = model;
    if (treeTable != null) {
      // Before initTable the model is only stored; initTable then uses it.
      treeTable.setModel(model);
    }
  }

  /** The model of the table, built on first use. */
  public TableModelBase getTableModel() {
    ensureTable();
    return tableModel;
  }

  /** The table component, built on first use. */
  public JTable getTableComponent() {
    ensureTable();
    return treeTable;
  }

  /** Removes all rows of the model. */
  @SuppressWarnings("unchecked")
  public void clearRows() {
    if (tableModel == null) {
      return;
    }
    // Iterates a copy, so the model's own list is not walked while rows are cleaned up.
    for (Object row : new ArrayList<Object>(tableModel.getOriginalRows())) {
      if (row instanceof ExpandableTableRow) {
        ((ExpandableTableRow) row).cleanup();
      }
    }
    tableModel.clear();
  }

  /**
   * Adds a row under the parent row, or at the top level when the parent is null.
   */
  @SuppressWarnings("unchecked")
  public void addRow(ExpandableTableRow parent, ExpandableTableRow row) {
    if (row == null || tableModel == null) {
      return;
    }
    if (parent != null) {
      // Appended as the parent's last child.
      parent.addChild(parent.getChildrenCount(), row);
    } else {
      tableModel.addRow(row);
    }
  }

  /** The object of the row shown at the index, or null. */
  public DataObject getObjectAtRow(int rowIndex) {
    Object row = tableModel != null ? tableModel.getRow(rowIndex) : null;
    // Rows of other types give null and are left out of the selected objects.
    return (row instanceof ExpandableTableRow) ? ((ExpandableTableRow) row).getSourceRow() : null;
  }

  /** The objects of the selected rows. */
  public List<DataObject> getSelectedObjects() {
    List<DataObject> objects = new ArrayList<>();
    if (treeTable == null) {
      return objects;
    }
    for (int row : treeTable.getSelectedRows()) {
      DataObject object = getObjectAtRow(row);
      if (object != null) {
        objects.add(object);
      }
    }
    return objects;
  }

  /** The icon of the object: the one the project view shows for it. */
  public Icon getIcon(DataObject userObject) {
    return getIconProvider().getIcon(userObject, true);
  }

  /** The view whose icons the table shows for its objects. */
  public ContentView getIconProvider() {
    return projectView;
  }

  /** Fills the popup menu of the selected rows; empty by default. */
  protected void populatePopupMenu(JPopupMenu menu) {
  }

  /** Adds the item to the menu when it is there. */
  protected void addMenuItem(JPopupMenu menu, MenuItem item) {
    if (item != null) {
      menu.add(item);
    }
  }

  @Override
  public void accepts(FrameworkEvent event) {
    onFrameworkEvent(event);
  }

  /** Called for the events of the view's project; repaints the table. */
  public void onFrameworkEvent(FrameworkEvent evt) {
    if (treeTable != null) {
      treeTable.repaint();
    }
  }

  /** Stops listening to the project, keeps the hidden columns and releases the rows. */
  public void cleanup() {
    if (projectView != null && projectView.getProject() != null) {
      projectView.getProject().removeListener(this);
    }
    saveHiddenColumns();
    clearRows();
    if (tableModel != null) {
      tableModel.cleanup();
    }
  }

  private void restoreHiddenColumns() {
    String key = getPreferencesKey();
    // A null key means the table keeps no hidden columns.
    String hidden = key != null ? Preferences.getInstance().getString(key, "") : "";
    if (!StringUtils2.isValid(hidden)) {
      return;
    }
    List<Integer> columns = new ArrayList<>();
    for (String index : hidden.split(",")) {
      // Entries that are not numbers are skipped.
      try {
        int column = Integer.parseInt(index.trim());
        // Column 0 is never hidden and indexes past the current count are dropped, e.g. "0,3,9"
        // with 5 columns hides only column 3.
        if (column > 0 && column < treeTable.getColumnCount()) {
          columns.add(column);
        }
      }
      catch (NumberFormatException ignore) {
      }
    }
    int[] indexes = new int[columns.size()];
    for (int i = 0; i < indexes.length; i++) {
      indexes[i] = columns.get(i);
    }
    TableColumnChooser.hideColumns(treeTable, indexes);
  }

  private void saveHiddenColumns() {
    String key = getPreferencesKey();
    // A table never built saves nothing, so the stored columns stay.
    if (treeTable == null || key == null) {
      return;
    }
    StringBuilder hidden = new StringBuilder();
    for (int index : TableColumnChooser.getAllHiddenColumns(treeTable)) {
      if (hidden.length() > 0) {
        hidden.append(',');
      }
      hidden.append(index);
    }
    // An empty string when nothing is hidden, which restores no hidden columns.
    Preferences.getInstance().setPreference(key, hidden.toString());
  }

  /** Selects the objects of the selected rows in the project view. */
  private class RowSelectionListener implements ListSelectionListener {
    @Override
    public void valueChanged(ListSelectionEvent e) {
      // Adjusting events are skipped so a drag sends one selection; updating stops a selection
      // coming back from the view from being passed on again.
      if (e.getValueIsAdjusting() || updating || selectionModel == null) {
        return;
      }
      updating = true;
      try {
        // The table is passed as the source, so the view can tell where the selection came from.
        selectionModel.setSelection(getSelectedObjects(), DataTreeTable.this);
      }
      finally {
        updating = false;
      }
      // Runs after the guard is cleared, so the table repaints with the new selection.
      onFrameworkEvent(new FrameworkEvent(0, DataTreeTable.this));
    }
  }

  /** Shows the popup menu of the selected rows; a right click on a row selects it first. */
  private class PopupListener extends MouseAdapter {
    @Override
    public void mousePressed(MouseEvent e) {
      showPopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
      // The popup trigger comes on press on some platforms and on release on others, so both are
      // checked.
      showPopup(e);
    }

    private void showPopup(MouseEvent e) {
      if (!e.isPopupTrigger()) {
        return;
      }
      int row = treeTable.rowAtPoint(e.getPoint());
      // A right click on an unselected row replaces the selection; on a selected row it keeps a
      // multiple selection.
      if (row >= 0 && !treeTable.isRowSelected(row)) {
        treeTable.setRowSelectionInterval(row, row);
      }
      JPopupMenu menu = new JPopupMenu();
      populatePopupMenu(menu);
      // An empty menu is not shown.
      if (menu.getComponentCount() > 0) {
        menu.show(treeTable, e.getX(), e.getY());
      }
    }
  }
}
