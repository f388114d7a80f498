/*
 * Lists the names of the scopes in the simulation's call stack, in the order that getScopesList
 * gives them.
 */
package ui.views.simulation.stack;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import ui.data.simulation.executive.protobuf.RSDHierarchy.RSDScopeNode;
import ui.views.ViewType;
import ui.views.simulation.Document2;
import ui.views.simulation.debug.StacksView;
import ui.views.simulation.settings.Simulation;

/**
 * The Stacks view of a simulation: the processes (scopes) that have a call stack at the stop.
 */
public class SimulationStacksView extends StacksView {

  private final DefaultListModel<String> stacks = new DefaultListModel<String>();

  public SimulationStacksView(Document2 document) {
    super(ViewType.SIMULATION_STACKS, document);
    setLayout(new BorderLayout());
    add(new JScrollPane(new JList<String>(stacks)), BorderLayout.CENTER);
  }

  @Override
  protected void reload() {
    // The list is emptied first, so no names remain from an earlier stop when there is no
    // simulation or call stack.
    stacks.clear();
    Simulation simulation = getSimulation();
    if (simulation != null && simulation.hasCallStack()) {
      // Only the scope's name is kept, so two scopes with the same name show as two identical
      // entries.
      for (RSDScopeNode scope : simulation.getCallStack().getScopesList()) {
        stacks.addElement(scope.getNode().getName());
      }
    }
  }
}
