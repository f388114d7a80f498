package ui.views.simulation.debug;

import ui.views.ViewSource;
import ui.views.simulation.Document2;
import ui.views.simulation.SimulationReportView;

/**
 * A view of the stacks of a simulation's call stack, shown in the debug layout.
 */
public abstract class StacksView extends SimulationReportView {

  protected StacksView(ViewSource type, Document2 document) {
    // Passes the view type and document on; subclasses supply reload.
    super(type, document);
  }
}
