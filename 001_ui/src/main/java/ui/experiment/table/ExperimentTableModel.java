/*
 * Base table model for experiment tables. Subclasses map column indexes to ExperimentColumn
 * values, and column names and classes come from that mapping.
 */
package ui.experiment.table;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.ArrayList;
import java.util.List;

import ui.Unused;
import ui.data.experiment.ExperimentStat;
import ui.data.experiment.RunManager;
import ui.utils.table.TableModelBase;

public abstract class ExperimentTableModel extends TableModelBase
  implements ColumnDraggableSupport {

  protected RunManager strategies = RunManager.getInstance();

  /**
   * Constructor
   * @param rows    Initial rows of the table.
   */
  public ExperimentTableModel(List<ExperimentNode> rows) {
    super(rows);
  }

  @Override
  public String getColumnName(int index) {
    // The header comes from the subclass's index-to-column mapping, so column order is decided
    // there.
    return getColumn(index).label;
  }

  public abstract ExperimentColumn getColumn(int i);

  public abstract int getColumnIndex(ExperimentColumn c);

  /**
   * Both none accessors return -1, meaning no such column or row.
   */
  public int getNoneIndex() {
    return -1;
  }

  @Override
  public Class<?> getColumnClass(int index) {
    return getColumn(index).columnClass;
  }

  public boolean isColumnEditable(int index) {
    return false;
  }

  public ArrayList<ExperimentNode> getExperimentRows() {
    ArrayList<ExperimentNode> rows = new ArrayList<ExperimentNode>();
    // Keeps only rows that carry an experiment, dropping folder, data-item and bare run rows.
    for (ExperimentNode row : (List<ExperimentNode>) getRows(true)) {
      if (row.hasExperiment())
        rows.add(row);
    }

    return rows;
  }

  public boolean isRowSelectable(int rowIndex) {
    return false;
  }

  public int getNoneRow() {
    return -1;
  }

  @Override
  public boolean isColumnDraggable(int col) {
    // The first column, index 0, stays fixed while the others can be dragged.
    return col != 0;
  }

  @Unused
  public ExperimentStat getDefaultStat() { return null; }

}
