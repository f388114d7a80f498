package ui.views.ports;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.jidesoft.grid.AbstractExpandableRow;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.ITreeTableModel;

import ui.data.Design;
import ui.data.signal.PortSignal;
import ui.views.FloorplanView;

/**
 * The signal table model of a ports view, with a tree row for each signal shown, in the same
 * order, under a hidden root: the tree table finds its rows here, and reads their values through
 * the signal table model.
 */
class SignalRowsModel extends SignalTableModel implements ITreeTableModel<SignalTreeRow> {

  private static final long serialVersionUID = 1L;

  private final FloorplanView floorplan;
  private final RootRow root = new RootRow();
  /**
   * Holds the same rows as root's children, in the order of getSignals: row i shows signal i.
   */
  private final List<SignalTreeRow> rows = new ArrayList<>();

  /** The hidden root of the rows. */
  private static final class RootRow extends AbstractExpandableRow {
    @Override
    public Object getValueAt(int columnIndex) {
      return null;
    }
  }

  SignalRowsModel(FloorplanView floorplan) {
    super(floorplan);
    this.floorplan = floorplan;
  }

  /** Makes the rows again from the signals shown. */
  void rebuildRows() {
    // Both lists are cleared so that neither keeps rows of signals that are gone.
    rows.clear();
    root.removeAllChildren();
    for (PortSignal signal : getSignals()) {
      SignalTreeRow row = new SignalTreeRow(floorplan, signal, null);
      rows.add(row);
      root.addChild(row);
    }
    // Fired only after the rows exist, so the table reads the new ones.
    fireTableDataChanged();
  }

  @Override
  public void addSignals(Collection<PortSignal> signals) {
    super.addSignals(signals);
    // Every change of the signals rebuilds the rows, keeping them in step with getSignals.
    rebuildRows();
  }

  @Override
  public void removeSignals(Collection<PortSignal> signals) {
    super.removeSignals(signals);
    rebuildRows();
  }

  @Override
  public void addFilteredSignals(java.util.Iterator itr) {
    super.addFilteredSignals(itr);
    rebuildRows();
  }

  /**
   * The name column shows the row itself, as the rows give it (see SignalTreeRow.getCellValue): its
   * renderer draws the row's label and icon.
   */
  @Override
  public Object getValueAt(int row, int column) {
    // An index with no row falls back to the signal table model's value.
    SignalTreeRow shown = (getColumnKind(column) == SignalColumn.NAME_COL) ? getRowAt(row) : null;
    return (shown != null) ? shown : super.getValueAt(row, column);
  }

  /**
   * A package pin typed in the package pin column (its name, as its editor's hints give it) stands
   * for that pin of the ones the port may go on.
   */
  @Override
  public void setValueAt(Object value, int row, int column) {
    Object pin = value;
    // Only a string typed in the package pin column of an existing signal is mapped. Other values
    // pass through unchanged.
    if (value instanceof String && getColumnKind(column) == SignalColumn.PACKAGE_PIN_COL && getSignal(row) != null) {
      Design design = floorplan.getDesign();
      for (Object candidate : design.getSignalModel().getSignalTree().getAvailablePackagePins(design, getSignal(row))) {
        // Matched ignoring case and after trimming blanks. If several pins match, the last one
        // wins. With no match, the typed string is stored as it is.
        if (candidate.toString().equalsIgnoreCase(((String) value).trim())) {
          pin = candidate;
        }
      }
    }
    super.setValueAt(pin, row, column);
  }

  @Override
  public Object getRoot() {
    return root;
  }

  public ExpandableRow getRootRow() {
    return root;
  }

  @Override
  public SignalTreeRow getRowAt(int rowIndex) {
    // An out-of-range index gives null instead of throwing.
    return (rowIndex < 0 || rowIndex >= rows.size()) ? null : rows.get(rowIndex);
  }

  @Override
  public int getRowIndex(Object row) {
    // -1 for a row that is not in this model.
    return rows.indexOf(row);
  }
}
