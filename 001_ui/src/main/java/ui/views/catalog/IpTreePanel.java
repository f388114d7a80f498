package ui.views.catalog;

import com.jidesoft.grid.QuickTableFilterField;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import ui.data.coregen.IpCoreRef;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.StringUtils2;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.table.DataTable;
import ui.utils.table.TableHelper;
import ui.utils.table.TableModelBase;
import ui.views.ProjectView;

/**
 * The IP cores of the catalog in a tree table of their categories under a quick filter field. Selecting a core selects it in
 * the project view and tells the controller's listeners; opening one (double click) runs the
 * command. The visible columns are kept in the preferences under getPreferenceKey().
 */
public class IpTreePanel extends javax.swing.JPanel implements ui.views.tabs.FlowNavigator.CatalogTree {

  /** The type of the event that the controller sends when the selected item changes. */
  public static final int SELECTION_CHANGED = 7;

  protected final ProjectView view;
  protected final Command command;
  /** Whether cores that cannot be added (hidden, not supported) are shown, dimmed. */
  protected final boolean showDimmed;
  @SuppressWarnings("rawtypes")
  protected final Predicate filter;
  private final CatalogModel model = new CatalogModel();
  private final IpTable table;
  private final QuickTableFilterField filterField;
  private final Controller controller = new Controller();

  @SuppressWarnings("rawtypes")
  public IpTreePanel(ProjectView view, Command command, boolean showDimmed, Predicate filter) {
    super(new BorderLayout(0, 2));
    this.view = view;
    this.command = command;
    this.showDimmed = showDimmed;
    this.filter = filter;
    // The quick filter matches text in the name and VLNV columns only; the other columns are not
    // searched.
    filterField = new QuickTableFilterField(model, new int[] { CatalogColumn.NAME.getIndex(), CatalogColumn.VLNV.getIndex() });
    // The table shows the filter field's display model, not the catalog model, so its row indexes
    // must be converted before use (see getCoreAt).
    table = new IpTable(filterField.getDisplayTableModel());
    // The field needs the table to exist, and the table needs the field's display model, so the
    // field is linked to the table only after both are built.
    filterField.setTable(table);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.getSelectionModel().addListSelectionListener(e -> {
      // Adjusting events are skipped, so a drag across rows reports the selection once, when it
      // settles.
      if (!e.getValueIsAdjusting()) {
        controller.onSelectionChanged();
      }
    });
    table.addMouseListener(new OpenListener());
    add(filterField, BorderLayout.NORTH);
    add(new ScrollPaneFactory(table), BorderLayout.CENTER);
  }

  /** The key under which the visible columns of the tree are kept. */
  protected String getPreferenceKey() {
    return "IP_TREE_COLUMNS";
  }

  public IpTable getTable() {
    return table;
  }

  /** The tree itself is the source of the selections it makes in the view. */
  @Override
  public Object getSelectionSource() {
    return this;
  }

  public Controller getController() {
    return controller;
  }

  public JComponent getFilterField() {
    return filterField;
  }

  /**
   * Moves the focus from the filter field to the table, or back when the table has it.
   *
   * @param forward whether the focus moves on (Tab) rather than back
   */
  public void switchFocus(boolean forward) {
    if (table.isFocusOwner()) {
      filterField.requestFocusInWindow();
    } else {
      table.requestFocusInWindow();
      // Entering an unselected table picks the first row, so the keyboard has a row to move from;
      // an empty table stays unselected.
      if (table.getSelectedRow() < 0 && table.getRowCount() > 0) {
        table.setRowSelectionInterval(0, 0);
      }
    }
  }

  /** The IP core of the row shown at the index, or null. */
  IpCoreRef getCoreAt(int row) {
    if (row < 0 || row >= table.getRowCount()) {
      return null;
    }
    // The index shown in the table is converted to the catalog model's row, because filtering can
    // change the order and number of the shown rows.
    CatalogItem item = model.getRow(TableHelper.toActualRow(table, row));
    return item != null ? item.getEntry() : null;
  }

  /**
   * Loads the cores, selects them in the view and tells the listeners of the tree.
   */
  public class Controller {
    private final List<ClusterEventListener> listeners = new ArrayList<>();

    public void addListener(ClusterEventListener listener) {
      // A listener added twice is kept once, so it is told of each selection once.
      if (!listeners.contains(listener)) {
        listeners.add(listener);
      }
    }

    public void removeListener(ClusterEventListener listener) {
      listeners.remove(listener);
    }

    /**
     * Shows the IP cores among the items that pass the filter of the tree, each under the folder
     * of its category (folders and cores by name, the folders expanded); unless dimmed items are
     * shown, hidden and unsupported cores are left out.
     *
     * @param items the catalog's objects
     * @param source the component that asked
     */
    @SuppressWarnings("unchecked")
    public void loadItems(Iterator<?> items, Object source) {
      // Categories are kept in name order by the StringUtils2 comparator, and this order becomes
      // the order of the folder rows.
      java.util.Map<String, List<CatalogItem>> cores = new java.util.TreeMap<>(StringUtils2.getComparator());
      // Folders are only looked up by category name, so their order does not matter here.
      java.util.Map<String, CatalogItem> folders = new java.util.HashMap<>();
      // A null iterator leaves the tree empty.
      while (items != null && items.hasNext()) {
        Object item = items.next();
        if (!(item instanceof IpCoreRef)) {
          continue;
        }
        IpCoreRef core = (IpCoreRef) item;
        if (filter != null && !filter.test(core)) {
          continue;
        }
        if (!showDimmed && (core.isHidden() || !core.isSupported())) {
          continue;
        }
        ui.data.coregen.IpCategory category = core.getCategory();
        // The first core of a category name creates its folder; later cores with the same name
        // reuse it.
        folders.computeIfAbsent(category.getName(), name -> new CatalogItem(category, model, view));
        cores.computeIfAbsent(category.getName(), name -> new ArrayList<>()).add(new CatalogItem(core, model, view));
      }
      List<CatalogItem> rows = new ArrayList<>();
      for (java.util.Map.Entry<String, List<CatalogItem>> entry : cores.entrySet()) {
        // Every key of the cores map has a folder, because both maps are filled in the same loop
        // step.
        CatalogItem folder = folders.get(entry.getKey());
        entry.getValue().sort((a, b) -> StringUtils2.getComparator().compare(a.getLabel(false), b.getLabel(false)));
        folder.setChildren(entry.getValue());
        folder.setExpanded(true);
        rows.add(folder);
      }
      // A category with no core that passes the filters gets no folder row.
      model.setRows(rows);
    }

    /** The IP core of the selected row, or null. */
    public Object getSelectedItem() {
      return getCoreAt(table.getSelectedRow());
    }

    void onSelectionChanged() {
      IpCoreRef core = (IpCoreRef) getSelectedItem();
      CellSelection selection = view != null ? view.getSelectionModel() : null;
      if (selection != null) {
        List<DataObject> selected = new ArrayList<>();
        if (core != null) {
          selected.add(core);
        }
        // With no core selected, the empty list clears the view's selection. The panel is passed
        // as the source, which matches getSelectionSource.
        selection.setSelection(selected, IpTreePanel.this);
      }
      FrameworkEvent event = new FrameworkEvent(SELECTION_CHANGED, IpTreePanel.this, core);
      // The listeners are told from a copy, so a listener may add or remove listeners while it
      // handles the event.
      for (ClusterEventListener listener : new ArrayList<>(listeners)) {
        listener.accepts(event);
      }
    }
  }

  /** The table of the cores; its columns are set up from the preferences of the tree. */
  public class IpTable extends DataTable {
    IpTable(javax.swing.table.TableModel tableModel) {
      super(tableModel, null);
    }

    public TableColumn getColumnAt(int index) {
      return getColumnModel().getColumn(index);
    }

    /**
     * Shows the columns kept under the tree's preference key (by name, separated by commas); by
     * default the name, version and status.
     */
    public void setupColumns() {
      String kept = Preferences.getInstance().getString(getPreferenceKey(), "");
      List<String> names = StringUtils2.isValid(kept) ? StringUtils2.split(kept, ",")
        : java.util.Arrays.asList(CatalogColumn.NAME.getName(), CatalogColumn.VERSION.getName(), CatalogColumn.STATUS.getName());
      // Columns are removed from last to first, because removing one shifts the indexes of those
      // after it.
      for (int i = getColumnModel().getColumnCount() - 1; i >= 0; i--) {
        TableColumn column = getColumnModel().getColumn(i);
        // Columns are matched by the text of their header; the kept names must be spelled as the
        // headers are.
        if (!names.contains(String.valueOf(column.getHeaderValue()))) {
          removeColumn(column);
        }
      }
      // If no kept name matches any header, every column is removed and no width is set.
      if (getColumnModel().getColumnCount() > 0) {
        getColumnModel().getColumn(0).setPreferredWidth(220);
      }
    }
  }

  /** The rows of the tree: one catalog item per core. */
  static final class CatalogModel extends TableModelBase<CatalogItem> {
    void setRows(List<CatalogItem> rows) {
      setOriginalRows(rows);
    }

    @Override
    public int getColumnCount() {
      // The model always has every catalog column; setupColumns hides those that are not kept.
      return CatalogColumn.getColumns().size();
    }

    @Override
    public String getColumnName(int column) {
      return CatalogColumn.getColumns().get(column).getName();
    }

    @Override
    public Object getValueAt(int row, int column) {
      CatalogItem item = getRow(row);
      // A missing row is drawn as an empty cell.
      return item != null ? item.getCellText(column) : "";
    }
  }

  /** Opens the core of a double-clicked row with the command of the tree. */
  private final class OpenListener extends MouseAdapter {
    @Override
    public void mouseClicked(MouseEvent e) {
      // Only a left double click opens a core; without a command, double clicks do nothing.
      if (command == null || e.getClickCount() != 2 || !SwingUtilities.isLeftMouseButton(e)) {
        return;
      }
      // A click below the last row gives row -1, for which getCoreAt returns null.
      IpCoreRef core = getCoreAt(table.rowAtPoint(e.getPoint()));
      if (core != null) {
        command.execute(core);
      }
    }
  }
}
