package ui.views.commands.base;

import ui.views.ProjectView;
import ui.views.workspace.DesignStage;

/**
 * Base of the commands that run one step on the view's design: a command is enabled in the
 * stages that isAllowedIn and isApplicable admit.
 */
public abstract class SimpleRunAction extends ViewAction {

  public SimpleRunAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledFor(DesignStage stage) {
    // Both hooks must admit the stage, so overriding either one narrows the command without
    // touching the other.
    return isAllowedIn(stage) && isApplicable(stage);
  }

  /** Whether the command is allowed in the given stage; in every stage by default. */
  public boolean isAllowedIn(DesignStage stage) {
    return true;
  }

  /** Whether the command applies in the given stage; in every stage by default. */
  public boolean isApplicable(DesignStage stage) {
    // This returns true rather than calling super.isApplicable(stage). ViewAction's version leads
    // through isSupportedIn back to isEnabledFor, which calls this method, so calling it would
    // recurse without end.
    return true;
  }

  public ProjectView getProjectView() {
    return view;
  }
}
