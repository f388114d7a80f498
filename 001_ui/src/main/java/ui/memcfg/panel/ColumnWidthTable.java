/*
 * Table of memory config items that keeps column widths and the selected row across model updates,
 * sizes columns it has not seen before, and offers a right-click export menu and a quick filter
 * field built on first use. update saves widths by header value, lets the underlying model update,
 * restores the widths, then reselects the row whose first-column text matches the earlier
 * selection.
 */
package ui.memcfg.panel;

import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.data.labtools.items.LabToolItem;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.utils.swing.SwingUtils;

class ColumnWidthTable extends BaseTable implements Updatable {
  /**
   * Preferred widths keyed by column header value, filled by saveColumnWidths and read by
   * restoreColumnWidths; columns that share a header value share one entry.
   */
  private Map<Object,Integer> widthsByHeader;
  private QuickTableFilterField filterField;
  final MemCfgPanel owner;

  public ColumnWidthTable(MemCfgPanel panel,TableModel m, Resource res) {
    super(m, res);
    this.owner = panel;
    this.widthsByHeader = new HashMap<Object,Integer>();
    configureTable();
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Cells holding a LabToolItem are drawn by IconCellRenderer through the JIDE renderer manager.
    CellRendererManager.registerRenderer(LabToolItem.class, 
        new IconCellRenderer(this, panel));
  }
  
  protected void showPopupMenu(MouseEvent e) {
    // Only right clicks open the menu, and the row under the pointer is selected first so the
    // export has a current row.
    if (SwingUtilities.isRightMouseButton(e)) {
      selectRowAt(e);
      final JPopupMenu popup = new PopupMenu();
      String exportLabel = "Export to Spreadsheet...";
      MenuItem exportToSpreadsheetItem = new MenuItem(
          TableHelper.createExportAction(owner.cfgView.getComponent(), this),
          Strings2.CfgMemPartChooser_EXPORT_TO_SPREADSHEET);
      popup.add(exportToSpreadsheetItem);
      SwingUtils.showPopupAt(popup, e);
    }
  }

  public void update() {
    Object selection = getSelectedObject();
    // The cast needs the unwrapped model to implement Updatable.
    Updatable model = (Updatable)TableModelWrapperUtils.getActualTableModel(getModel());
    saveColumnWidths();
    model.update();
    restoreColumnWidths();
    // The selection is matched by value rather than by row index, because the update may reorder
    // or drop rows; with no match the selection is cleared.
    int n = selection != null ? indexOfValue(selection) : -1;
    if (n >= 0) {
      getSelectionModel().setSelectionInterval(n, n);
      scrollRowToVisible(n);
    } else {
      clearSelection();
    }
  }
  
  public void reset() {
    update();
  }
  
  public Object getSelectedObject() {
    int row = getSelectedRow();
    Object value = getValueAt(row, 0);
    // If no value is found at the selected row and the table has at least one row, the first row's
    // value is used instead.
    if (value == null && getRowCount() >= 1) {
      value = getValueAt(0, 0);
    }
    return value;
  }
  
  private void saveColumnWidths() {
    widthsByHeader.clear();
    Enumeration<TableColumn> e = getColumnModel().getColumns();
    while(e.hasMoreElements()) {
      TableColumn column = e.nextElement();
      widthsByHeader.put(column.getHeaderValue(), column.getPreferredWidth());
    }
  }
  
  private void restoreColumnWidths() {
    long t0 = Clock.nowMillis();
    Enumeration<TableColumn> e = getColumnModel().getColumns();
    while(e.hasMoreElements()) {
      TableColumn column = e.nextElement();
      Integer value = widthsByHeader.get(column.getHeaderValue());
      // Known columns get their saved width back. New ones are measured from the header and every
      // row's rendered cell and grow to the widest plus 3 pixels: preferred 60 and widest 70 gives
      // 73, while a column already at 70 or more keeps its width.
      if (value != null) {
        column.setPreferredWidth(value.intValue());
      } else {
        int viewIndex = column.getModelIndex();
        String columnName = getModel().getColumnName(viewIndex);
        Component renderer = getTableHeader().getDefaultRenderer(). 
            getTableCellRendererComponent(this, columnName, false, false, 0, viewIndex);
        int width = renderer.getPreferredSize().width;
        int rows = getRowCount();
        for (int row = 0; row < rows; row++) {
          TableCellRenderer cellRenderer = getCellRenderer(row, viewIndex);
          width = Math.max(super.prepareRenderer(cellRenderer, row, viewIndex). 
              getPreferredSize().width, width);
        }
        if (column.getPreferredWidth() < width) {
          column.setPreferredWidth(width + 3);
        }
      }
    }
    AppEnvironment.logIfDebug("loadOrAutoAdjustColumnWidths: " + 
        (Clock.nowMillis() - t0));
  }
  
  private int getFirstColumnViewIndex() {
    int modelColumnIndex = TableModelWrapperUtils.getColumnAt(getModel(), 0);
    int viewColumnIndex = convertColumnIndexToView(modelColumnIndex);
    return viewColumnIndex;
  }

  public int indexOfValue(Object value) {
    if (value == null) {
      return -1;
    }
    // Compares the toString of column 0 exactly, case included, and returns the first matching
    // row.
    String lowerCaseString = value.toString();
    int rows = getRowCount();
    for (int row = 0; row < rows; row++) {
      if (getValueAt(row, 0).toString().equals(lowerCaseString)) {
        return row;
      }
    }
    return -1;
  }

  @Override
  public QuickTableFilterField getQuickTableFilterField() {
    // Created on the first request and then reused, so both filter accessors return the same
    // field.
    if (filterField == null) {
      filterField = new FilterFieldPopup(this, this, new DefaultTableModel());
    }
    return filterField;
  }

  @Override
  public QuickFilterField getFilterField() {
    return getQuickTableFilterField();
  }

}
