package ui.views.commands.view.selection;

import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Zooms the active view to the selected objects.
 */
public class FitSelectionAction extends ForwardedViewAction {

  public FitSelectionAction(ProjectView view) {
    // Enabled only while a registered view can take FIT_SELECTION.
    super(view, CommandId.FIT_SELECTION);
  }
}
