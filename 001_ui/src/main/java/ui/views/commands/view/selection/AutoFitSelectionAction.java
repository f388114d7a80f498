package ui.views.commands.view.selection;

import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.view.ForwardedViewAction;

/**
 * Switches on or off that the active view zooms to each new selection.
 */
public class AutoFitSelectionAction extends ForwardedViewAction {

  public AutoFitSelectionAction(ProjectView view) {
    // Its id comes from the CommandId through getId; enabled only while a view takes it.
    super(view, CommandId.AUTO_FIT_SELECTION);
  }
}
