/*
 * Adapts the owning FunctionTransferTable's TransferData to a Swing table model. Each row is the
 * TransferEntry at that index, and each column index is resolved through FunctionTransferColumn,
 * which supplies the header title, the tooltip and the choice of cell value. The owner's
 * dataSource is read on every call, so counts and values follow whatever it holds at that moment,
 * and onDataChanged only fires a full refresh.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.profile.model.memory.MemoryNode;
import ui.data.device.profile.TransferEntry;

/**
   Function Table model.
*/
class FunctionTableModel extends AbstractTableModel implements ToolTipSupport {
  FunctionTableModel(FunctionTransferTable owner) {
    super();
    this.owner = owner;
  }

  /**
   * The iterator is not read; listeners are simply told that every row may have changed.
   */
  public void onDataChanged(Iterator some) {
    fireTableDataChanged();
  }

  @Override
  public int getRowCount() {
    return owner.dataSource.getEntriesCount();
  }
  
  @Override
  public int getColumnCount() {
    return FunctionTransferColumn.values().length;
  }

  /**
   * String covers the three name columns and Float covers the four time and percent columns, so
   * all seven constants are handled and a valid index never returns null.
   */
  @Override
  public Class<?> getColumnClass(int col) {
    Class<?> cls = null;
    FunctionTransferColumn c = FunctionTransferColumn.byIndex(col);
    
    switch (c) {
    case FUNCTION_COL:
    case COMPUTE_UNIT_COL:
    case PORT_COL:
      cls = String.class;
      break;
      
    case WRITE_TIME_COL:
    case WRITE_PERCENT_COL:
    case READ_TIME_COL:
    case READ_PERCENT_COL:
      cls = Float.class;
      break;
    }
    return cls;
  }

  @Override
  public String getColumnName(int col) {
    return FunctionTransferColumn.byIndex(col).getTitle();
  }

  @Override
  public Object getValueAt(int row, int col) {
    Object v = null;
    TransferEntry e = owner.dataSource.getEntry(row);
    FunctionTransferColumn c = FunctionTransferColumn.byIndex(col);
    
    switch (c) {
    // Times are unwrapped with getValue(), while percents are returned as the entry gives them.
    case WRITE_TIME_COL: v = e.getWriteTime().getValue(); break;
    case WRITE_PERCENT_COL: v = e.getWritePercent(); break;
    case READ_TIME_COL: v = e.getReadTime().getValue(); break;
    case READ_PERCENT_COL: v = e.getReadPercent(); break;
    case FUNCTION_COL: v = e.getFunction(); break;
    // Compute unit and port are shown by name rather than as objects.
    case COMPUTE_UNIT_COL: v = e.getComputeUnit().getName(); break;
    case PORT_COL: v = e.getPort().getName(); break;
    }
    return v;
  }

  @Override
  public String getToolTipText(int column) {
    return FunctionTransferColumn.byIndex(column).getTooltip();    
  }

  final FunctionTransferTable owner;
  private ArrayList<MemoryNode> rows;
}
