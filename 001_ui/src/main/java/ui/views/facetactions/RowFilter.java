package ui.views.facetactions;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.Row;

import ui.data.coregen.FacetColumn;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;
import ui.views.ProjectView;
import ui.views.packager.facetactions.tree.FacetNode;
import ui.views.packager.facetactions.tree.FacetTableModel;

/**
 * A facet table of the IP packager: the items of one facet of the packaged IP (its files, its
 * interface definitions, ...) as rows of a tree table, with a column for each property of the facet.
 * A subclass makes the model (createTableModel) and fills the rows (loadRows, between clearRows and
 * rowsLoaded); the selected rows are the selection of the table (selectionModel), and a right click
 * opens the popup that populatePopup fills.
 */
public abstract class RowFilter extends JPanel {

   private static final long serialVersionUID = 1L;

   /** The view that the table works for. */
   protected final ProjectView projectView;

   /** The panel that holds the table; null when the table stands alone. */
   protected final Object owner;

   /** The kinds of items that the table shows, one sample item each. */
   protected final List<Object> itemTypes;

   /** The columns of the facet, in display order. */
   protected final List<Object> facetColumns;

   /** The items of the selected rows. */
   protected final FacetSelection selectionModel = new FacetSelection();

   /** The tree table of the rows. */
   protected final DataTable treeTable;

   /** The model of the rows; made by createTableModel. */
   protected FacetTableModel facetModel;

   /** The row of a paste target, set while a popup of a row is open; -1 for none. */
   int pendingRow = -1;

   protected RowFilter(ProjectView projectView, Object owner, List<?> itemTypes, List<?> columns,
         Resource resource) {
      super(new BorderLayout());
      this.projectView = projectView;
      this.owner = owner;
      // Copied, so later changes to the caller's lists do not reach the table. Null gives an empty
      // list.
      this.itemTypes = itemTypes != null ? new ArrayList<Object>(itemTypes) : new ArrayList<Object>();
      this.facetColumns = columns != null ? new ArrayList<Object>(columns) : new ArrayList<Object>();
      this.treeTable = new DataTable(resource);
      // These run before a subclass constructor. Overrides may use only fields set above, not the
      // subclass's own fields.
      createTableModel();
      configureTable();
      treeTable.getSelectionModel().addListSelectionListener(e -> {
         // Only settled selections are taken, so a drag updates the selection once.
         if (!e.getValueIsAdjusting()) {
            selectionModel.setSelection(this);
         }
      });
      // Both press and release are checked, since the popup trigger comes on press on some
      // platforms and on release on others.
      treeTable.addMouseListener(new MouseAdapter() {
         @Override
         public void mousePressed(MouseEvent e) {
            showPopup(e);
         }

         @Override
         public void mouseReleased(MouseEvent e) {
            showPopup(e);
         }
      });
      add(new JScrollPane(treeTable), BorderLayout.CENTER);
   }

   /** Makes the model of the rows and installs it (see installModel). */
   public abstract void createTableModel();

   /** Fills the rows from the packaged IP. */
   public abstract void loadRows();

   /** The key under which the table keeps its settings (its column widths). */
   protected abstract String getTableKey();

   /** Sets up the tree table: one selection mode for the rows, the table's key as its name. */
   protected void configureTable() {
      treeTable.setName(getTableKey());
      treeTable.setFillsViewportHeight(true);
   }

   /** Installs the model in the table, with the renderer that the model gives each facet column. */
   protected void installModel(FacetTableModel model) {
      this.facetModel = model;
      treeTable.setModel(model);
      // Stops at the shorter of the facet columns and the table's columns. Entries that are not a
      // FacetColumn, such as plain names, keep the default renderer.
      for (int column = 0; column < facetColumns.size() && column < treeTable.getColumnCount(); column++) {
         Object facet = facetColumns.get(column);
         if (facet instanceof FacetColumn) {
            TableColumn tableColumn = treeTable.getColumnModel().getColumn(column);
            tableColumn.setCellRenderer(model.createRenderer((FacetColumn) facet, this));
         }
      }
   }

   /** Removes every row. */
   public void clearRows() {
      // No model has been installed yet when createTableModel did not call installModel.
      if (facetModel != null) {
         facetModel.clear();
      }
   }

   /** Adds the row under the parent row; a null parent adds a top row. */
   public void addNode(FacetNode parent, FacetNode node) {
      if (facetModel == null) {
         return;
      }
      if (parent == null) {
         facetModel.addRow(node);
      } else {
         // The parent must be an ExpandableRow, or the cast throws.
         facetModel.addRow((ExpandableRow) parent, node);
      }
   }

   /** Removes the row (and the rows under it). */
   public void removeNode(FacetNode node) {
      if (facetModel != null) {
         facetModel.removeRow(node);
      }
   }

   /** The rows are all loaded: the table shows them and takes their selection. */
   public void rowsLoaded() {
      if (facetModel != null) {
         // One change event after all rows are in, then the selection is read from the new rows.
         facetModel.fireTableDataChanged();
      }
      selectionModel.setSelection(this);
      revalidate();
      repaint();
   }

   /** Loads the rows again. */
   public void refreshRows() {
      clearRows();
      loadRows();
   }

   /** The number of rows that the table shows. */
   public int getRowCount() {
      return treeTable.getRowCount();
   }

   /** The tree table of the rows. */
   public DataTable getDataTable() {
      return treeTable;
   }

   /** The item of the row of the table, or null when the row stands for none. */
   public DataObject getItemAt(int row) {
      // Out-of-range rows give null, including -1 when nothing is selected.
      if (row < 0 || row >= treeTable.getRowCount()) {
         return null;
      }
      Row node = treeTable.getRowAt(row);
      if (node instanceof FacetNode && ((FacetNode) node).getSourceRow() instanceof DataObject) {
         return (DataObject) ((FacetNode) node).getSourceRow();
      }
      return null;
   }

   /** The item of the lead selected row, or null. */
   public DataObject getCurrentItem() {
      return getItemAt(treeTable.getSelectionModel().getLeadSelectionIndex());
   }

   /** The items of the selected rows. */
   public List<DataObject> getSelectedItems() {
      return selectionModel.getSelectedObjects();
   }

   /** Selects the first row whose item has the name, and shows it. */
   public void selectByName(String name) {
      for (int row = 0; row < treeTable.getRowCount(); row++) {
         DataObject item = getItemAt(row);
         // name must not be null.
         if (item != null && name.equals(item.getName())) {
            // Replaces the whole selection with this one row.
            treeTable.getSelectionModel().setSelectionInterval(row, row);
            treeTable.scrollRectToVisible(treeTable.getCellRect(row, 0, true));
            return;
         }
      }
   }

   /** Whether the name can name a row of a table: not empty and without wildcard characters. */
   public static boolean isValidName(String name) {
      // "a*b", "a?" and "  " are all rejected.
      return name != null && !name.trim().isEmpty() && name.indexOf('*') < 0 && name.indexOf('?') < 0;
   }

   /** Fills the popup of the selected rows; the table itself adds nothing. */
   protected void populatePopup(JPopupMenu menu) {
   }

   /** Adds the item to the popup. */
   protected void addMenuItem(JPopupMenu menu, JMenuItem item) {
      if (item != null) {
         menu.add(item);
      }
   }

   private void showPopup(MouseEvent e) {
      if (!e.isPopupTrigger()) {
         return;
      }
      int row = treeTable.rowAtPoint(e.getPoint());
      // A right click on an unselected row selects only it. On a selected row the multi-row
      // selection stays, so the popup acts on all of it.
      if (row >= 0 && !treeTable.isRowSelected(row)) {
         treeTable.getSelectionModel().setSelectionInterval(row, row);
      }
      // -1 when the click is below the last row.
      pendingRow = row;
      JPopupMenu menu = new JPopupMenu();
      populatePopup(menu);
      // A popup with no items is not shown.
      if (menu.getComponentCount() > 0) {
         menu.show(treeTable, e.getX(), e.getY());
      }
   }
}
