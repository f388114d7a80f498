package ui.views.ports;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.data.prefs.DataObject;
import ui.data.signal.PortSignal;
import ui.data.signal.PortSignalIterator;
import ui.panel.selection.table.JTableModelContext;
import ui.utils.table.DataTable;
import ui.views.FloorplanView;

/**
 * The table part of a ports view: the tree table of the design's ports in a scroll pane, its
 * rows made from the design's signals (the table gives the columns their renderers and editors),
 * and ports can be dragged onto package pins.
 */
public class TreeViewModel extends JPanel implements JTableModelContext {

  private static final long serialVersionUID = 1L;

  final PortsView view;
  private final SignalRowsModel rowsModel;
  private final SignalTreeController table;

  TreeViewModel(PortsView view) {
    super(new BorderLayout());
    this.view = view;
    table = new SignalTreeController(view, view.getResource());
    rowsModel = new SignalRowsModel(view.floorplanView);
    // kindOf unwraps this tree table model again to reach rowsModel.
    table.setModel(new SignalTreeTableModel(table, rowsModel));
    table.setTransferHandler(new SignalTransferHandler(table, this));
    add(new JScrollPane(table), BorderLayout.CENTER);
    table.getSelectionModel().addListSelectionListener(e -> {
      // Waits until the selection stops changing, so a drag-select pushes one selection to the
      // floorplan.
      if (!e.getValueIsAdjusting()) {
        selectInView();
      }
    });
    reload();
  }

  /** Selects the ports of the selected rows in the design's view, as the Netlist window does. */
  private void selectInView() {
    java.util.List<DataObject> objects = new java.util.ArrayList<>();
    for (int row : table.getSelectedRows()) {
      // Selected rows are view indexes and are turned into model rows before the lookup.
      DataObject object = getRowObject(table.getActualRowAt(row));
      if (object != null) {
        objects.add(object);
      }
    }
    // A dead floorplan or no ports leaves the floorplan's selection as it is.
    if (view.floorplanView.isDead() || objects.isEmpty()) {
      return;
    }
    // Cleared first, so the ports replace the selection rather than add to it.
    view.floorplanView.getSelection().clear(view);
    view.floorplanView.getSelection().selectAll(objects, view);
  }

  /** Shows the design's ports again, one row each; the negative side of a pair goes with its positive side. */
  public void reload() {
    PortSignalIterator it = view.getDesign().getSignalTree().getRoot().signalIterator();
    java.util.List<PortSignal> signals = new java.util.ArrayList<>();
    while (it.hasNext()) {
      signals.add(it.nextSignal());
    }
    // addFilteredSignals also rebuilds the tree rows.
    rowsModel.addFilteredSignals(signals.iterator());
  }

  /** The port of the row of the table's model: the cell editors of the table ask for it. */
  @Override
  public DataObject getRowObject(int modelRow) {
    // An out-of-range row gives null instead of throwing.
    return (modelRow < 0 || modelRow >= rowsModel.getSignals().size()) ? null : rowsModel.getSignal(modelRow);
  }

  /** Expands every row. */
  public void expandAll() {
    table.expandAll();
  }

  /** The row (view index) that shows the signal, or -1. */
  public int getRowIndex(PortSignal signal) {
    int index = rowsModel.getSignals().indexOf(signal);
    // The model index is turned into a view index, since sorting may reorder rows.
    return (index < 0) ? -1 : table.convertRowIndexToView(index);
  }

  public DataTable getTable() {
    return table;
  }

  public SignalTableModel getSignalModel() {
    return rowsModel;
  }
}
