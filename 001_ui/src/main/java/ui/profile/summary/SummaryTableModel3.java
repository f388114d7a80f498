/*
 * Table model over the owning panel's stalls data, exposing one row per stalls entry and one
 * column per SummaryColumn constant. Values are read live from owner.stalls on each call rather
 * than copied. onDataChanged ignores the iterator and signals a full table refresh.
 */
package ui.profile.summary;

import com.jidesoft.grid.ToolTipSupport;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.device.RowData;

class SummaryTableModel3 extends AbstractTableModel implements ToolTipSupport {

  final ComputeUnitStallsTablePanel owner;

  SummaryTableModel3(ComputeUnitStallsTablePanel owner) {
    this.owner = owner;
  }

  public void onDataChanged(Iterator it){
    fireTableDataChanged();
  }


  @Override
  public int getColumnCount() {
    return SummaryColumn.values().length;
  }

  @Override
  public int getRowCount() {
    return owner.stalls.getEntriesCount();
  }


  public boolean isEmpty() {
    // A count of zero or less counts as empty.
    return getRowCount() <= 0;
  }


  @Override
  public Class<?> getColumnClass(int columnIndex) {
    SummaryColumn col = SummaryColumn.fromIndex(columnIndex);
    switch (col) {
      case COMPUTE_UNIT_COL:
        return String.class;
      default:
        return Float.class;
    }
  }

  @Override
  public String getColumnName(int i) {
    SummaryColumn col = SummaryColumn.fromIndex(i);
    return col.getTitle();
  }

  @Override
  public Object getValueAt(int row, int col) {

    RowData rowData = owner.stalls.getRow(row);
    SummaryColumn column = SummaryColumn.fromIndex(col);
    switch (column) {
      case RUN_TIME_COL:
        return rowData.getRunTime().getValue();
      case KERNEL_DATAFLOW_STALLS:
        return rowData.getKernelDataflowStalls();
      case EXTERNAL_MEM_STALLS:
        return rowData.getExternalMemStalls();
      case KERNEL_PIPE_STALLS:
        return rowData.getKernelPipeStalls();
      case COMPUTE_UNIT_COL:
        return rowData.getComputeUnit().getName();
    }
    // Reached only for a column constant not handled in the switch above.
    return null;
  }

  @Override
  public String getToolTipText(int index) {
    // The tooltip is looked up by model column index, the same mapping used for column names.
    return SummaryColumn.fromIndex(index).getTooltip();
  }


}
