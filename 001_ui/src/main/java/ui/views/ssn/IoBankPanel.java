package ui.views.ssn;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import com.jidesoft.grid.AbstractExpandableRow;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.grid.TreeTableModel;

import ui.data.Design;
import ui.data.prefs.DataObject;
import ui.data.ssn.Header;
import ui.data.ssn.Node2;
import ui.data.ssn.Results;
import ui.data.ssn.Tree;
import ui.frmwork.resources.Resource;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The I/O bank details of a noise (SSN) analysis: a tree table of the banks of the device, their
 * port groups and ports, one column per visible result of the analysis. Objects added to the
 * analysis that it has not covered yet show as rows of their own until it runs again.
 */
public class IoBankPanel extends ReportView {

  private final ProjectView view;
  private final Results results;
  private final List<Header> columns = new ArrayList<Header>();
  private final BankModel model = new BankModel();
  private final TreeTable tree;

  public IoBankPanel(ProjectView view, Results results) {
    super(ViewType.SSN_RESULTS, view);
    this.view = view;
    this.results = results;
    // Columns are collected and rows filled before the tree table is built on the model, so the
    // table sees the right column count from the start.
    collectColumns();
    fillRows();
    tree = new TreeTable(model);
    tree.setShowTreeLines(true);
    setLayout(new BorderLayout());
    add(new JScrollPane(tree), BorderLayout.CENTER);
  }

  /** The visible leaf headers of the analysis, left to right. */
  private void collectColumns() {
    columns.clear();
    // With no results or no tree there are no columns, and the model still shows one column, Name.
    Tree data = (results != null) ? results.getTree() : null;
    if (data != null) {
      addLeaves(data.getHeader());
    }
  }

  private void addLeaves(Header header) {
    if (header == null) {
      return;
    }
    // Only leaf headers become columns, and hidden leaves are skipped. Group headers are walked
    // depth-first, so their leaves keep their left-to-right order.
    if (header.isLeaf()) {
      if (header.isVisible()) {
        columns.add(header);
      }
      return;
    }
    for (int i = 0; i < header.getChildCount(); i++) {
      addLeaves(header.getChild(i));
    }
  }

  private void fillRows() {
    // Rows are rebuilt from the analysis, so rows added by addItem are dropped on every refresh.
    model.clear();
    Tree data = (results != null) ? results.getTree() : null;
    if (data == null) {
      return;
    }
    // Each child of the root becomes a bank row. NodeRow builds the port group and port rows
    // beneath it.
    for (Node2 node : data.getRoot().getChildren()) {
      model.addRow(new NodeRow(node));
    }
  }

  /** The tree table of the banks. */
  public TreeTable getTree() {
    return tree;
  }

  public Results getResults() {
    return results;
  }

  private Design design() {
    return view.getFloorplan();
  }

  /**
   * The index of the first visible row that stands for the object (a device bank or a port
   * signal), or -1 when no row does.
   */
  public int indexOf(Object object) {
    // Rows are scanned in order and the first match wins. Analysis rows match on their signals,
    // and added rows match on the object itself.
    for (int i = 0; i < model.getRowCount(); i++) {
      Row row = model.getRowAt(i);
      if (row instanceof NodeRow && ((NodeRow) row).holds(object)) {
        return i;
      }
      if (row instanceof ObjectRow && ((ObjectRow) row).object.equals(object)) {
        return i;
      }
    }
    return -1;
  }

  public void removeRow(int index) {
    if (index >= 0 && index < model.getRowCount()) {
      model.removeRow(index);
    }
  }

  /** Shows an object added to the analysis (not yet analysed) as a row of its own. */
  public void addItem(DataObject object) {
    // An object that some row already stands for is not added a second time.
    if (object != null && indexOf(object) < 0) {
      model.addRow(new ObjectRow(object));
    }
  }

  /** Removes the rows of the object. */
  public void removeItem(DataObject object) {
    int index;
    // Searches again after each removal because indexes shift. This also removes an analysis row
    // whose signals include the object.
    while ((index = indexOf(object)) >= 0) {
      model.removeRow(index);
    }
  }

  /** Shows the number of banks in the title bar of the section. */
  public void syncTitleBar() {
    Toolbar bar = getPanelHelper();
    if (bar != null) {
      int banks = 0;
      // Only analysis rows are counted, so objects added by addItem do not raise the number.
      for (Object row : model.getOriginalRows()) {
        if (row instanceof NodeRow) {
          banks++;
        }
      }
      bar.setTitle("I/O Bank Details (" + banks + ")", (Resource) null);
    }
  }

  @Override
  public void refresh() {
    collectColumns();
    fillRows();
    // The structure changed because the number of columns or their headers may differ after
    // collectColumns.
    model.fireTableStructureChanged();
    super.refresh();
  }

  /** A row of the analysis: a bank, a port group or a port. */
  private class NodeRow extends AbstractExpandableRow {
    final Node2 node;
    /**
     * Filled on first use from the design and then kept. When there is no design it is set to an
     * empty list, which is kept too, so a design that appears later is not seen by this row.
     */
    private List<DataObject> signals;

    NodeRow(Node2 node) {
      this.node = node;
      List<Row> children = new ArrayList<Row>();
      for (Node2 child : node.getChildren()) {
        children.add(new NodeRow(child));
      }
      setChildren(children);
    }

    boolean holds(Object object) {
      if (signals == null) {
        Design design = design();
        signals = (design != null) ? node.getSignals(design) : new ArrayList<DataObject>();
      }
      return signals.contains(object);
    }

    @Override
    public Object getValueAt(int column) {
      // With no collected columns, the single Name column asks for column 0 and gets an empty
      // text. Any column past the collected ones shows nothing.
      if (column >= columns.size()) {
        return "";
      }
      return node.getDisplayText(columns.get(column));
    }

    @Override
    public String toString() {
      return node.toString();
    }
  }

  /** An object added to the analysis that it has not covered yet. */
  private class ObjectRow extends AbstractExpandableRow {
    final DataObject object;

    ObjectRow(DataObject object) {
      this.object = object;
    }

    @Override
    public Object getValueAt(int column) {
      // Only the first column shows the object, since the analysis has no results for it yet.
      return column == 0 ? String.valueOf(object) : "";
    }
  }

  private class BankModel extends TreeTableModel<Row> {
    @Override
    public int getColumnCount() {
      // There is at least one column, so a table without results still shows the Name column.
      return Math.max(1, columns.size());
    }

    @Override
    public String getColumnName(int column) {
      // "Name" is shown only for that fallback column.
      return column < columns.size() ? columns.get(column).getText() : "Name";
    }
  }
}
