package ui.views.ports;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.jidesoft.grid.AbstractExpandableRow;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.ITreeTableModel;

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
    rows.clear();
    root.removeAllChildren();
    for (PortSignal signal : getSignals()) {
      SignalTreeRow row = new SignalTreeRow(floorplan, signal, null);
      rows.add(row);
      root.addChild(row);
    }
    fireTableDataChanged();
  }

  @Override
  public void addSignals(Collection<PortSignal> signals) {
    super.addSignals(signals);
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

  @Override
  public Object getRoot() {
    return root;
  }

  public ExpandableRow getRootRow() {
    return root;
  }

  @Override
  public SignalTreeRow getRowAt(int rowIndex) {
    return (rowIndex < 0 || rowIndex >= rows.size()) ? null : rows.get(rowIndex);
  }

  @Override
  public int getRowIndex(Object row) {
    return rows.indexOf(row);
  }
}
