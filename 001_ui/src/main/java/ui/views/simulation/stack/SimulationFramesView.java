/*
 * Shows the call-stack frames of the tab's simulation in a single-selection table. Reload copies
 * the simulation's frames into a list, and the table model reads its rows straight from that list.
 * Selecting a row passes its index to the document's Locals view, so both views must index the
 * call stack's frames in the same order.
 */
package ui.views.simulation.stack;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import ui.data.simulation.executive.protobuf.RSDHierarchy.RSDStackFrameNode;
import ui.views.ViewType;
import ui.views.simulation.Document2;
import ui.views.simulation.debug.FramesView;
import ui.views.simulation.settings.Simulation;

/**
 * The Frames view of a simulation: the frames of the call stack (subprogram, file and line),
 * innermost first. Choosing a frame shows its locals in the Locals view.
 */
public class SimulationFramesView extends FramesView {

  private static final String[] COLUMNS = {"Frame", "File", "Line"};

  private final List<RSDStackFrameNode> frames = new ArrayList<RSDStackFrameNode>();
  private final FrameModel model = new FrameModel();
  private final JTable table = new JTable(model);

  public SimulationFramesView(Document2 document) {
    super(ViewType.SIMULATION_FRAMES, document);
    setLayout(new BorderLayout());
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Events are skipped while the selection is still adjusting, so a drag sends one index. A
    // cleared selection sends -1, which showFrame turns into the innermost frame.
    table.getSelectionModel().addListSelectionListener(e -> {
      if (!e.getValueIsAdjusting() && document.getSimulationLocalsView() != null) {
        document.getSimulationLocalsView().showFrame(table.getSelectedRow());
      }
    });
    add(new JScrollPane(table), BorderLayout.CENTER);
  }

  @Override
  protected void reload() {
    // The list is emptied first, so with no simulation or call stack the table shows no rows.
    frames.clear();
    Simulation simulation = getSimulation();
    if (simulation != null && simulation.hasCallStack()) {
      frames.addAll(simulation.getCallStack().getFramesList());
    }
    model.fireTableDataChanged();
  }

  private class FrameModel extends AbstractTableModel {
    @Override
    public int getRowCount() {
      return frames.size();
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
      RSDStackFrameNode frame = frames.get(row);
      switch (column) {
        case 0: return frame.getName();
        case 1: return frame.getFileName();
        // Column 2 (Line) falls here, since COLUMNS has three entries.
        default: return frame.getLineNumber();
      }
    }
  }
}
