package ui.analyzer.view;

import ui.ProjectWindow;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.CommandId;
import ui.project.Project;
import ui.project.Project2;
import ui.views.ProjectView;

/**
 * A view of the analyzer whose content can be zoomed: in, out, to fit, and to the selection. The
 * zoom runs the view's handler of the zoom command, so the zoom menu of a view (ZoomMenu) and
 * these methods do the same.
 */
public abstract class Zoomable extends ProjectView {

  protected Zoomable(ProjectWindow window, Project2 holder, Project parent) {
    super(window, holder, parent);
  }

  public boolean zoomIn() {
    return runZoom(CommandId.ZOOM_IN);
  }

  public boolean zoomOut() {
    return runZoom(CommandId.ZOOM_OUT);
  }

  public boolean zoomFit() {
    return runZoom(CommandId.ZOOM_FIT);
  }

  public boolean zoomToSelection() {
    // Fitting the selection runs FIT_SELECTION, not a zoom command.
    return runZoom(CommandId.FIT_SELECTION);
  }

  /** Runs the view's handler of the command; false when the view has none or it did not run. */
  private boolean runZoom(ActionKey command) {
    ActionHandler handler = getActionHandler(command);
    // False both when the view has no handler for the command and when its execute returns false.
    // Callers cannot tell the two apart.
    return handler != null && handler.execute();
  }
}
