package ui.views.simulation.scopes;

import ui.views.ViewSource;
import ui.views.simulation.Document2;
import ui.views.simulation.SimulationReportView;

/**
 * A view of the scopes of a simulation.
 */
public abstract class ScopesView extends SimulationReportView {

  protected ScopesView(ViewSource type, Document2 document) {
    super(type, document);
  }
}
