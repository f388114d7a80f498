package ui.data.vorplex.explorer;

import ui.frmwork.ActionHandler;
import ui.views.ProjectView;

/**
 * Stands in for the Vorplex add-on's drawing and tracing commands (see VorplexViewLoader): without
 * tracing, Draw All shows every object of the explorer's window; with it, the selection moves up
 * to the object that holds it or down to the first one it holds.
 */
public class VorplexGraphicsAction extends ActionHandler {

  private final boolean trace;
  private final boolean up;

  public VorplexGraphicsAction(ProjectView view, boolean trace, boolean up) {
    super(view);
    this.trace = trace;
    this.up = up;
  }

  @Override
  protected void run() {
    VorplexWindow window = VorplexViewLoader.getVorplexApiSharedInstance().windowOf((ProjectView) getView());
    window.showWindow();
    if (trace) {
      window.traceSelection(up);
    } else {
      window.expandAll();
    }
  }

  @Override
  public String getHandlerId() {
    return "VorplexGraphics";
  }
}
