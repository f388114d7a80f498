/*
 * Adapts the owner's HostTransferData to a Swing table model, with one row per entry and one
 * column per HostTransferColumn constant. Titles and tooltips come from the column enum, and each
 * cell comes from the entry at that row. When the owner's noStats flag is set, the rate,
 * utilization, total time and average time cells show "N/A" instead of a number. onDataChanged
 * only fires a full refresh.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.device.profile.HostTransferEntry;

/**
   Host data transfers table model.
*/
class HostTableModel extends AbstractTableModel implements ToolTipSupport {
  HostTableModel(HostTransferTable owner) {
    super();
    this.owner = owner;
  }

  public void onDataChanged(Iterator some) {
    fireTableDataChanged();
  }

  @Override
  public int getRowCount() {
    // The row count is the size of the entry list, and getValueAt then indexes that data with
    // getEntry(row).
    return owner.hostData.getEntriesList().size();
  }
  
  @Override
  public int getColumnCount() {
    return HostTransferColumn.values().length;
  }

  /**
   * Context and transfer type are String, the transfer count is Long, and the size, rate,
   * utilization and time columns are Float.
   */
  @Override
  public Class<?> getColumnClass(int col) {
    Class<?> cls = null;
    HostTransferColumn c = HostTransferColumn.fromIndex(col);;
    switch (c) {
    case CONTEXT_COL: // fall-through
    case TRANSFER_TYPE_COL:
      cls = String.class;
      break;
      
    case NUM_TRANSFERS_COL:
      cls = Long.class;
      break;
      
    case TRANSFER_RATE_COL: // fall-through
    case TRANSFER_UTIL_COL: // fall-through
    case TRANSFER_SIZE_COL: // fall-through
    case TOTAL_TIME_COL: // fall-through
    case AVG_TIME_COL:
      cls = Float.class;
      break;
    }
    return cls;
  }

  @Override
  public String getColumnName(int col) {
    return HostTransferColumn.fromIndex(col).getTitle();
  }

  @Override
  public Object getValueAt(int row, int col) {
    Object v = null;
    HostTransferEntry e = owner.hostData.getEntry(row);
    HostTransferColumn c = HostTransferColumn.fromIndex(col);
    switch (c) {
    case NUM_TRANSFERS_COL: v = e.getNumTransfers(); break;
    case TRANSFER_RATE_COL:
      // noStats is set once by the owner at construction, so these four statistics columns switch
      // to "N/A" together.
      v = owner.noStats ? "N/A" : e.getTransferRate().getValue();
      break;
    case TRANSFER_UTIL_COL:
      v = owner.noStats ? "N/A" : e.getTransferUtil();
      break;
    // Transfer count and size are shown whether or not noStats is set.
    case TRANSFER_SIZE_COL: v = e.getTransferSize().getValue(); break;
    case TOTAL_TIME_COL:
      v = owner.noStats ? "N/A" : e.getTotalTime().getValue();
      break;
    case AVG_TIME_COL:
      v = owner.noStats ? "N/A" : e.getAvgTime().getValue();
      break;
    // The context and its id are joined with a colon, so a context named ctx with id 2 shows as
    // ctx:2.
    case CONTEXT_COL: v = e.getContext() + ":" + e.getContextId(); break;
    case TRANSFER_TYPE_COL: v = e.getTransferType(); break;
    }
    return v;
  }

  @Override
  public String getToolTipText(int column) {
    return HostTransferColumn.fromIndex(column).getTooltip();
  }

  final HostTransferTable owner;
}
