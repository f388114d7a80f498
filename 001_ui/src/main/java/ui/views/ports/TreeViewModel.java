package ui.views.ports;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import ui.data.signal.PortSignal;
import ui.data.signal.PortSignalIterator;
import ui.utils.table.DataTable;
import ui.views.FloorplanView;

/**
 * The table part of a ports view: the tree table of the design's ports in a scroll pane, its
 * rows made from the design's signals. The name column draws the folder rows' icons, the package
 * pin and I/O standard columns are edited with hints, and ports can be dragged onto package pins.
 */
public class TreeViewModel extends JPanel {

  private static final long serialVersionUID = 1L;

  final PortsView view;
  private final SignalRowsModel rowsModel;
  private final SignalTreeController table;

  TreeViewModel(PortsView view) {
    super(new BorderLayout());
    this.view = view;
    table = new SignalTreeController(view, view.getResource());
    rowsModel = new SignalRowsModel(view.floorplanView);
    table.setModel(new SignalTreeTableModel(table, rowsModel));
    table.setTransferHandler(new SignalTransferHandler(table, this));
    installEditors();
    add(new JScrollPane(table), BorderLayout.CENTER);
    reload();
  }

  /** Shows the design's ports again, one row each; the negative side of a pair goes with its positive side. */
  public void reload() {
    PortSignalIterator it = view.getDesign().getSignalTree().getRoot().signalIterator();
    java.util.List<PortSignal> signals = new java.util.ArrayList<>();
    while (it.hasNext()) {
      signals.add(it.nextSignal());
    }
    rowsModel.addFilteredSignals(signals.iterator());
    installEditors();
  }

  private void installEditors() {
    for (int i = 0; i < table.getColumnCount(); i++) {
      TableColumn column = table.getColumnModel().getColumn(i);
      SignalColumn kind = rowsModel.getColumnKind(column.getModelIndex());
      if (kind == SignalColumn.NAME_COL) {
        column.setCellRenderer(new SignalTreeCellRenderer(table, null));
      } else if (kind == SignalColumn.PACKAGE_PIN_COL) {
        column.setCellEditor(new SignalCellEditor(view.floorplanView));
      } else if (kind == SignalColumn.IO_STD_COL) {
        column.setCellEditor(new IoStdCellEditor(view.floorplanView));
      }
    }
  }

  /** Expands every row. */
  public void expandAll() {
    table.expandAll();
  }

  /** The row (view index) that shows the signal, or -1. */
  public int getRowIndex(PortSignal signal) {
    int index = rowsModel.getSignals().indexOf(signal);
    return (index < 0) ? -1 : table.convertRowIndexToView(index);
  }

  public DataTable getTable() {
    return table;
  }

  public SignalTableModel getSignalModel() {
    return rowsModel;
  }
}
