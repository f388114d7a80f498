package ui.views.simulation.objects;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import ui.data.simulation.executive.protobuf.RSDHierarchy.RSDObjectNode;
import ui.views.ViewType;
import ui.views.simulation.Document2;
import ui.views.simulation.SimulationReportView;
import ui.views.simulation.settings.Simulation;

/**
 * The Objects view of a simulation: the objects (signals, variables, constants) of the current
 * scope with their values and data types.
 */
public class SimulationObjectsView extends SimulationReportView {

  private static final String[] COLUMNS = {"Name", "Value", "Data Type"};

  private final List<RSDObjectNode> objects = new ArrayList<RSDObjectNode>();
  private final ObjectModel model = new ObjectModel();

  public SimulationObjectsView(Document2 document) {
    super(ViewType.SIMULATION_OBJECTS, document);
    setLayout(new BorderLayout());
    add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
  }

  @Override
  protected void reload() {
    objects.clear();
    Simulation simulation = getSimulation();
    if (simulation != null) {
      objects.addAll(simulation.getObjectTree(simulation.getCurrentScopeId()).getNodesList());
    }
    model.fireTableDataChanged();
  }

  /** The objects shown, top to bottom. */
  public List<RSDObjectNode> getObjects() {
    return new ArrayList<RSDObjectNode>(objects);
  }

  private class ObjectModel extends AbstractTableModel {
    @Override
    public int getRowCount() {
      return objects.size();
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
      RSDObjectNode node = objects.get(row);
      switch (column) {
        case 0: return node.getNode().getName();
        case 1: return node.getValue();
        default: return node.getDataType();
      }
    }
  }
}
