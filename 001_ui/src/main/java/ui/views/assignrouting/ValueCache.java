package ui.views.assignrouting;

import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.QuickTableFilterField;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import ui.data.device.wire.Node2;
import ui.data.physdb.PhysNode;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.filterlist.FilterableList;
import ui.utils.table.BaseTable;
import ui.views.FloorplanView;

/**
 * A table of routing nodes of the assign-routing panel: the nodes of the route (assigned) or the
 * nodes that can follow the selected one (neighbors), one row each, in the order given. The quick
 * filter field of its panel narrows the rows by node name and type.
 */
abstract class ValueCache extends JPanel {

  /**
   * Position of the node in the list (1-based), its name, its type.
   */
  static final String[] COLUMNS = { "#", "Node", "Type" };

  protected final FloorplanView view;
  protected final boolean multiSelect;
  protected final Resource title;
  private final NodeTableModel model = new NodeTableModel();
  private final BaseTable table;
  private final ScrollPaneFactory scrollPane;
  private final NodeFilterList filterList;

  ValueCache(FloorplanView view, boolean multiSelect, Resource title) {
    super(new BorderLayout());
    this.view = view;
    this.multiSelect = multiSelect;
    this.title = title;
    // The table starts on the raw model; at 515 it is switched to the filter field's display
    // model. From then on, view rows must be mapped back with getActualRowAt.
    table = new BaseTable(model, title);
    table.setSelectionMode(multiSelect ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
      : ListSelectionModel.SINGLE_SELECTION);
    // Must come after the table is built: the filter list's constructor binds its field to table.
    filterList = new NodeFilterList(title);
    table.setModel(filterList.getTableFilterField().getDisplayTableModel());
    table.addMouseListener(new PopupListener());
    scrollPane = new ScrollPaneFactory(table);
    add(scrollPane, BorderLayout.CENTER);
  }

  /** Fills the popup menu of the selected rows. */
  protected abstract void buildPopupMenu(JPopupMenu menu);

  public BaseTable getTable() {
    return table;
  }

  /** The table, whose sort column the panel sets. */
  public BaseTable getSorter() {
    return table;
  }

  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  /** The filterable list of the panel: its filter field narrows the table's rows. */
  public FilterableList getTableModel() {
    return filterList;
  }

  /** Shows the nodes of the route, in route order. */
  public void setAssignedRows(Iterator<?> rows) {
    setRows(rows);
  }

  /** Shows the neighbor nodes. */
  public void setNeighborRows(Iterator<?> rows) {
    setRows(rows);
  }

  private void setRows(Iterator<?> rows) {
    // Copies the iterator's items. A null iterator gives an empty table.
    List<Object> values = new ArrayList<>();
    while (rows != null && rows.hasNext()) {
      values.add(rows.next());
    }
    model.setRows(values);
  }

  public void clearRows() {
    model.setRows(new ArrayList<>());
  }

  public boolean isEmpty() {
    return model.getRowCount() == 0;
  }

  /** The node of the row shown at the view index, or null. */
  public Object getRowValue(int row) {
    // row is a view index, checked against the filtered row count, then mapped to the model row.
    if (row < 0 || row >= table.getRowCount()) {
      return null;
    }
    return model.getValue(table.getActualRowAt(row));
  }

  public boolean hasSelection() {
    return table.getSelectedRowCount() > 0;
  }

  public int getSelectionCount() {
    return table.getSelectedRowCount();
  }

  /** The node of the first selected row, or null. */
  public Object getSelectedValue() {
    // getSelectedRow gives -1 when nothing is selected, which returns null.
    return getRowValue(table.getSelectedRow());
  }

  /** The nodes of the selected rows, in row order. */
  public List<Object> getSelectedValues() {
    List<Object> values = new ArrayList<>();
    // Selected rows are in view order. Rows without a node are skipped.
    for (int row : table.getSelectedRows()) {
      Object value = getRowValue(row);
      if (value != null) {
        values.add(value);
      }
    }
    return values;
  }

  /** The selected nodes that are design objects, for the selection menu. */
  public Collection<DataObject> getSelection() {
    List<DataObject> objects = new ArrayList<>();
    for (Object value : getSelectedValues()) {
      if (value instanceof DataObject) {
        objects.add((DataObject) value);
      }
    }
    return objects;
  }

  /** Selects the row shown at the view index and shows it. */
  public void selectRowAt(int row) {
    if (row >= 0 && row < table.getRowCount()) {
      table.selectRow(row);
      table.scrollRowToVisible(row);
    }
  }

  /** Selects the row of the node: the row at the index when it shows the node, else its own row. */
  public void selectRowValue(int row, Object value) {
    // When the node is not at the given row, the first row whose node equals it is used. If no row
    // holds it, the given row stays; selectRowAt ignores it if out of range.
    if (value != null && value != getRowValue(row)) {
      for (int i = 0; i < table.getRowCount(); i++) {
        if (value.equals(getRowValue(i))) {
          row = i;
          break;
        }
      }
    }
    selectRowAt(row);
  }

  public void clearSelection() {
    table.clearSelection();
  }

  /** Lays the table out again after its rows changed. */
  public void updateView() {
    table.revalidate();
    table.repaint();
  }

  /** The text of a node in the Node column. */
  static String nodeName(Object value) {
    // A physical node shows its node name, anything else its toString, and null an empty string.
    if (value instanceof PhysNode) {
      return ((PhysNode) value).getNodeName();
    }
    return value != null ? value.toString() : "";
  }

  static boolean isGap(Object value) {
    if (value instanceof Node2) {
      return ((Node2) value).isGap();
    }
    return (value instanceof PhysNode) && ((PhysNode) value).isGap();
  }

  /** The rows of the table: the nodes and their position. */
  private static final class NodeTableModel extends AbstractTableModel {
    private List<Object> rows = new ArrayList<>();

    void setRows(List<Object> values) {
      // The list is kept as given, not copied; callers pass a fresh list.
      rows = values;
      fireTableDataChanged();
    }

    Object getValue(int row) {
      return (row >= 0 && row < rows.size()) ? rows.get(row) : null;
    }

    @Override
    public int getRowCount() {
      return rows.size();
    }

    @Override
    public int getColumnCount() {
      return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
      return COLUMNS[column];
    }

    @Override
    public Class<?> getColumnClass(int column) {
      return column == 0 ? Integer.class : String.class;
    }

    @Override
    public Object getValueAt(int row, int column) {
      Object value = rows.get(row);
      switch (column) {
        case 0:
          // The number is the model position, so filtered rows keep their numbers (for example 1,
          // 4, 7).
          return row + 1;
        case 1:
          // A gap shows as "<gap>" in the Node column and "Gap" in the Type column.
          return isGap(value) ? "<gap>" : nodeName(value);
        default:
          return isGap(value) ? "Gap" : "Node";
      }
    }
  }

  /** The filterable list of the table: its filter field is a quick filter field over the table's rows. */
  private final class NodeFilterList extends FilterableList {
    private final QuickTableFilterField tableFilterField;

    NodeFilterList(Resource resource) {
      super(resource);
      // The filter matches only the Node and Type columns, never the number.
      tableFilterField = new QuickTableFilterField(model, new int[] { 1, 2 });
      tableFilterField.setTable(table);
    }

    QuickTableFilterField getTableFilterField() {
      return tableFilterField;
    }

    @Override
    public QuickFilterField getFilterField() {
      return tableFilterField;
    }

    @Override
    public boolean isEmpty() {
      // Empty means no rows at all, not no rows left after filtering.
      return model.getRowCount() == 0;
    }
  }

  /** Shows the popup menu of the selected rows; a right click on a row selects it first. */
  private final class PopupListener extends MouseAdapter {
    @Override
    public void mousePressed(MouseEvent e) {
      showPopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
      showPopup(e);
    }

    private void showPopup(MouseEvent e) {
      if (!e.isPopupTrigger()) {
        return;
      }
      int row = table.rowAtPoint(e.getPoint());
      // A right click on an unselected row makes it the only selection. On a selected row, a
      // multi-selection is kept; on empty space, the selection is unchanged.
      if (row >= 0 && !table.isRowSelected(row)) {
        table.setRowSelectionInterval(row, row);
      }
      JPopupMenu menu = new JPopupMenu();
      buildPopupMenu(menu);
      // An empty menu is not shown.
      if (menu.getComponentCount() > 0) {
        menu.show(table, e.getX(), e.getY());
      }
    }
  }
}
