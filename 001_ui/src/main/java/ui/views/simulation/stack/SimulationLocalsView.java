package ui.views.simulation.stack;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import ui.data.simulation.executive.protobuf.RSDHierarchy.RSDObjectNode;
import ui.views.ViewType;
import ui.views.simulation.Document2;
import ui.views.simulation.debug.LocalsView;
import ui.views.simulation.settings.Simulation;

/**
 * The Locals view of a simulation: the local variables of a frame of the call stack (the
 * innermost one until another frame is chosen) with their values.
 */
public class SimulationLocalsView extends LocalsView {

  private static final String[] COLUMNS = {"Name", "Value", "Data Type"};

  private final List<RSDObjectNode> locals = new ArrayList<RSDObjectNode>();
  private final LocalModel model = new LocalModel();
  /**
   * This is an index into the call stack, where 0 is the innermost frame. It is kept across
   * reloads until showFrame or reset changes it.
   */
  private int frame;

  public SimulationLocalsView(Document2 document) {
    super(ViewType.SIMULATION_LOCALS, document);
    setLayout(new BorderLayout());
    add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
  }

  /** Shows the locals of the frame of the index (the innermost for a negative index). */
  public void showFrame(int index) {
    // A negative index, as when no row is selected in the Frames view, falls back to the innermost
    // frame.
    frame = Math.max(0, index);
    reload();
  }

  @Override
  public void reset() {
    // A reset view starts again from the innermost frame, before the base class does its own
    // reset.
    frame = 0;
    super.reset();
  }

  @Override
  protected void reload() {
    // Cleared first, so without a call stack the table is empty.
    locals.clear();
    Simulation simulation = getSimulation();
    if (simulation != null && simulation.hasCallStack()) {
      locals.addAll(simulation.getStackFrame(frame).getFrame().getLocalsList());
    }
    model.fireTableDataChanged();
  }

  private class LocalModel extends AbstractTableModel {
    @Override
    public int getRowCount() {
      return locals.size();
    }

    @Override
    public int getColumnCount() {
      return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
      return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
      RSDObjectNode node = locals.get(row);
      switch (column) {
        case 0: return node.getNode().getName();
        case 1: return node.getValue();
        default: return node.getDataType();
      }
    }
  }
}
