package ui.views.commands.window;

import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * Shows the timing constraints window.
 */
public class TimingConstraintsWindowAction extends ScratchPadBase {

  public TimingConstraintsWindowAction(ProjectView view) {
    super(view, ViewType.TIMING_CONSTRAINTS);
  }
}
