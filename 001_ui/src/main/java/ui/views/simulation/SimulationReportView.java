package ui.views.simulation;

import ui.views.ReportView;
import ui.views.ViewSource;
import ui.views.simulation.settings.Simulation;

/**
 * A report view of a simulation tab (scopes, objects, call stack, ...): it shows what the
 * simulation that it is given holds, and reads it again on refresh.
 */
public abstract class SimulationReportView extends ReportView {

  protected final Document2 document;
  private Simulation simulation;

  protected SimulationReportView(ViewSource type, Document2 document) {
    super(type, document);
    this.document = document;
  }

  public Document2 getDocument() {
    return document;
  }

  public Simulation getSimulation() {
    return simulation;
  }

  /** Shows the simulation's content. */
  public void setSimulation(Simulation simulation) {
    this.simulation = simulation;
    // The content is read at once, so a new simulation, or null, shows right away.
    reload();
  }

  /** Reads the content from the simulation again; nothing shows without one. */
  protected abstract void reload();

  /** Forgets the content (the layout of the view changed, the simulation restarted). */
  public void reset() {
    // Reset does the same as reload.
    reload();
  }

  @Override
  public void refresh() {
    // The content is read again before the base refresh runs.
    reload();
    super.refresh();
  }
}
