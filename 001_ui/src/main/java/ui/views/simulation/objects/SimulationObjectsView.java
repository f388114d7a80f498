package ui.views.simulation.objects;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import ui.TclConsole;
import ui.data.simulation.executive.protobuf.RSDHierarchy.RSDObjectNode;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.views.ViewType;
import ui.views.simulation.Document2;
import ui.views.simulation.SimulationReportView;
import ui.views.simulation.settings.Simulation;
import ui.views.simulation.waveform.WaveformLoader;

/**
 * The Objects view of a simulation: the objects (signals, variables, constants) of the current
 * scope with their values and data types. It follows the simulation: a new current scope, and
 * the values of a new time. The objects chosen in it are added to the wave window from its
 * context menu.
 */
public class SimulationObjectsView extends SimulationReportView implements FrameworkListener {

  /**
   * The column order matches the switch in getValueAt.
   */
  private static final String[] COLUMNS = {"Name", "Value", "Data Type"};

  private final List<RSDObjectNode> objects = new ArrayList<RSDObjectNode>();
  private final ObjectModel model = new ObjectModel();
  private final JTable table = new JTable(model);

  public SimulationObjectsView(Document2 document) {
    super(ViewType.SIMULATION_OBJECTS, document);
    setLayout(new BorderLayout());
    add(new JScrollPane(table), BorderLayout.CENTER);
    // Both press and release are checked, since platforms differ on which of them is the popup
    // trigger.
    table.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        showMenu(e);
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        showMenu(e);
      }
    });
  }

  @Override
  public void setSimulation(Simulation simulation) {
    // The view is removed as a listener before it registers for the new simulation's handle; a
    // null simulation registers nothing.
    ConfigRegistry.getInstance().removeListener(this);
    if (simulation != null) {
      ConfigRegistry registry = ConfigRegistry.getInstance();
      registry.addListener(ConfigEventType.SIMULATION_CURRENT_SCOPE_CHANGED, simulation.getHandle(), this);
      registry.addListener(ConfigEventType.SIMULATION_UPDATE_LATEST_TIME, simulation.getHandle(), this);
      // A reloaded model also reads the objects again.
      registry.addListener(ConfigEventType.SIMULATION_MODEL_RELOADED, simulation.getHandle(), this);
    }
    // The listeners are in place before super stores the simulation and reloads.
    super.setSimulation(simulation);
  }

  /** The simulation changed its scope or its time: the objects and their values are read again. */
  @Override
  public void onEvent(ConfigNotification event) {
    // Notifications may arrive off the Swing thread, so reload is deferred to it and the view,
    // simulation and document are checked again when it runs.
    SwingUtilities.invokeLater(() -> {
      if (!isDead() && getSimulation() != null && getDocument().isInitialized()) {
        reload();
      }
    });
  }

  @Override
  protected void reload() {
    // The list is cleared first, so a null simulation leaves an empty table.
    objects.clear();
    Simulation simulation = getSimulation();
    if (simulation != null) {
      objects.addAll(simulation.getObjectTree(simulation.getCurrentScopeId()).getNodesList());
    }
    model.fireTableDataChanged();
  }

  /** The objects shown, top to bottom. */
  public List<RSDObjectNode> getObjects() {
    // A copy, so callers cannot change the rows that the model reads.
    return new ArrayList<RSDObjectNode>(objects);
  }

  /** The full paths of the objects chosen in the view. */
  public List<String> getSelectedPaths() {
    List<String> paths = new ArrayList<String>();
    Simulation simulation = getSimulation();
    for (int row : table.getSelectedRows()) {
      // The table has no sorter, so view rows are rows of objects; the bound skips a selection
      // left over from a longer list.
      if (simulation != null && row < objects.size()) {
        paths.add(simulation.getObjectFullName(objects.get(row).getNode().getID()));
      }
    }
    return paths;
  }

  /** Adds the chosen objects to the wave window of the simulation (a new one when it has none). */
  public void addToWaveWindow() {
    List<String> paths = getSelectedPaths();
    if (paths.isEmpty()) {
      return;
    }
    // The wave window is prepared before the command runs.
    WaveformLoader.prepare(getDocument());
    StringBuilder command = new StringBuilder("add_wave");
    for (String path : paths) {
      // Each path is braced so Tcl takes it as one word, for example add_wave {/top/a} {/top/b}.
      command.append(" {").append(path).append('}');
    }
    TclConsole.getInstance().runCommand(command.toString());
  }

  private void showMenu(MouseEvent e) {
    if (!e.isPopupTrigger()) {
      return;
    }
    int row = table.rowAtPoint(e.getPoint());
    // Clicking an unselected row selects it alone so the menu acts on it; clicking a selected row
    // keeps the selection.
    if (row >= 0 && !table.isRowSelected(row)) {
      table.setRowSelectionInterval(row, row);
    }
    JPopupMenu menu = new JPopupMenu();
    JMenuItem add = new JMenuItem("Add to Wave Window");
    add.setEnabled(table.getSelectedRowCount() > 0);
    add.addActionListener(event -> addToWaveWindow());
    menu.add(add);
    menu.show(table, e.getX(), e.getY());
  }

  @Override
  public void cleanup() {
    // The listener is unregistered so events no longer reach a view that is gone.
    ConfigRegistry.getInstance().removeListener(this);
    super.cleanup();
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
        // Any column past the second shows the data type.
        default: return node.getDataType();
      }
    }
  }
}
