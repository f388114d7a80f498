package ui.views.simulation.protocol;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import ui.views.ViewType;
import ui.views.simulation.Document2;
import ui.views.simulation.SimulationReportView;
import ui.views.simulation.settings.Simulation;

/**
 * The Protocol Instances view of a simulation: the instances of the bus protocols (AXI, say) in
 * the design that the simulator can analyse.
 */
public class SimulationProtocolView extends SimulationReportView {

  /**
   * The list shows this model directly, so filling it updates the view.
   */
  private final DefaultListModel<String> instances = new DefaultListModel<String>();

  public SimulationProtocolView(Document2 document) {
    super(ViewType.SIMULATION_PROTOCOL_INSTANCES, document);
    setLayout(new BorderLayout());
    add(new JScrollPane(new JList<String>(instances)), BorderLayout.CENTER);
  }

  @Override
  protected void reload() {
    // The list is rebuilt whole on each reload; with no simulation it stays empty.
    instances.clear();
    Simulation simulation = getSimulation();
    if (simulation != null) {
      for (String instance : simulation.getProtocolInstances()) {
        instances.addElement(instance);
      }
    }
  }
}
