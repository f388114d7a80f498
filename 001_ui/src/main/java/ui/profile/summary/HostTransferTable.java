/*
 * Builds the host data transfer panel over a HostTransferData source. It creates a HostTableModel
 * that reads hostData and noStats back through this owner, and it installs a HostTableUI as both
 * the table UI and the sortable table.
 */
package ui.profile.summary;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;

import ui.data.device.profile.HostTransferData;
import ui.data.device.ProfileData2;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.table.BaseTable;

/**
   Host data transfers table.
*/
public class HostTransferTable extends ProfileTablePanel {
  HostTransferTable(ProfileData2 profile, HostTransferData data) {
    super(profile, (Resource) null);
    {
      String m =
        "Host Transfer Table";
    }
    hostData = data;
    // Computed once from the profile and read by the model for every statistics cell, so it must
    // be set before the model is created and reloadData runs.
    noStats = ProfileSummaryReport.hasNonHardwareSettings(profile);
    model = new HostTableModel(this);
    setModel(model);

    reloadData();
  }

  @Override
  public ReportType getTableType() { return ReportType.HOST_TRANSFER; }
  @Override
  protected AbstractTableModel getTableModel() { return model; }
  @Override
  public Icon getIcon(DataObject mai) { return IconSet.VITIS_IDE_FUNCTION_ARGUMENT.getIcon(); }

  @Override
  protected BaseTable createTableUI() {
    tableView = new HostTableUI(this, getResource());
    return tableView;
  }
  
  /**
   * Data change notifications are ignored here, and rows carry no data object.
   */
  @Override
  public void onDataChanged(Iterator some) {}
  @Override
  public DataObject getRowData(int row) { return null; }

  @Override
  protected void customizePopupMenu(JPopupMenu menu) {}

  @Override
  protected SortableTable createSortableTable() {
    return createTableUI();
  }
  
  HostTransferData hostData;
  private HostTableModel model;
  boolean noStats;
}
