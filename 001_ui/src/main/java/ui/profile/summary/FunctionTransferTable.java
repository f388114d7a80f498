/*
 * Builds the function data transfer panel over a TransferData source. The constructor stores the
 * source and maps each distinct compute-unit and port key to one MemoryNode. It then creates the
 * FunctionTableModel, installs it and reloads; the model reads dataSource back through this owner.
 * getRowData turns a row into its entry's key and returns the shared node, and onDataChanged
 * forwards to the model's refresh.
 */
package ui.profile.summary;

import com.jidesoft.grid.SortableTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;

import ui.profile.model.memory.MemoryNode;
import ui.data.device.ComputeUnitInfo;
import ui.data.device.PortInfo;
import ui.data.device.ProfileData2;
import ui.data.device.profile.TransferData;
import ui.data.device.profile.TransferEntry;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.table.BaseTable;

/**
   Function Transfer report.
*/
public class FunctionTransferTable extends ProfileTablePanel {
  FunctionTransferTable(ProfileData2 profile, TransferData data) {
    super(profile, (Resource) null);
    {
      String m =
        "Function Data Transfer Table";
    }
    dataSource = data;
    
    entriesByKey = new HashMap<String, MemoryNode>();
    if (dataSource != null) {
      for (TransferEntry e : dataSource.getEntriesList()) {
        ComputeUnitInfo cu = e.getComputeUnit();
        PortInfo p = e.getPort();
        String key = buildRowKey(cu, p);
        
        // Only the first entry for a key creates a node; later entries with the same compute unit
        // and port share it, so both rows return the same object from getRowData.
        if (!entriesByKey.containsKey(key)) {
          entriesByKey.put(key, new MemoryNode(cu, p.getName()));
        }
      }
    }

    
    // The model is created only after dataSource is set, because reloadData makes it read
    // owner.dataSource for row counts and cells.
    model = new FunctionTableModel(this);
    setModel(model);

    reloadData();
  }

  @Override
  public ReportType getTableType() { return ReportType.FUNCTION_TRANSFER; }
  @Override
  protected AbstractTableModel getTableModel() { return model; }
  @Override
  public Icon getIcon(DataObject mai) { return IconSet.VITIS_IDE_PORT.getIcon(); }

  @Override
  protected BaseTable createTableUI() {
    tableView = new FunctionTableUI(this, getResource());
    return tableView;
  }
  
  @Override
  public void onDataChanged(Iterator some) {
    model.onDataChanged(some);
  }

  /**
   * The row is looked up in the data source and then mapped by the same key built in the
   * constructor.
   */
  @Override
  public DataObject getRowData(int row) {
    TransferEntry e = dataSource.getEntry(row);
    String key = buildRowKey(e.getComputeUnit(), e.getPort());
    return entriesByKey.get(key);
  }

  @Override
  protected void customizePopupMenu(JPopupMenu menu) {}

  /**
   * The sortable table is the FunctionTableUI that createTableUI builds and also stores in
   * tableView.
   */
  @Override
  protected SortableTable createSortableTable() {
    return createTableUI();
  }
  
  TransferData dataSource;
  private Map<String, MemoryNode> entriesByKey;
  private FunctionTableModel model;
}
