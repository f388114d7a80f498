package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.timing.constraints.TimingConstraintsView;

/**
 * Shows the timing constraints window of the open design (Edit Timing Constraints): the window is
 * made the first time it is asked for, and docked in the design's window.
 */
public class TimingConstraintsWindowAction extends ScratchPadBase {

  public TimingConstraintsWindowAction(ProjectView view) {
    super(view, ViewType.TIMING_CONSTRAINTS);
  }

  /** The window needs a design to edit the constraints of. */
  @Override
  protected boolean isDefaultEnabled() {
    // Enabled once the window exists, or when the floorplan view has a floorplan to make it from.
    return super.isDefaultEnabled() && (view.getView(ViewType.TIMING_CONSTRAINTS) != null || floorplanView != null && floorplanView.getFloorplan() != null);
  }

  @Override
  protected void run() {
    // The view is built on the floorplan view and docked before super.run selects it; later runs
    // only select it.
    if (view.getView(ViewType.TIMING_CONSTRAINTS) == null && floorplanView != null && view.getWorkspace() != null) {
      view.addView(ViewType.TIMING_CONSTRAINTS, new TimingConstraintsView(floorplanView));
      view.getWorkspace().getViewManager().dockViews(view);
    }
    super.run();
  }
}
