/*
 * Action that rebuilds the project design's hierarchy and then refreshes the sources view. It is
 * enabled whenever no background task is running.
 */
package ui.views.opensource;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.CommandId;
import ui.utils.AppEnvironment;
import ui.views.ProjectView;

public class UpdateHierarchyAction extends DesignViewAction {
  private ProjectView editor4;

  public UpdateHierarchyAction(ProjectView editor) {
    super(editor, CommandId.UPDATE_HIER.getKey());
    editor4 = editor;
    putValue(Action.NAME, CommandId.UPDATE_HIER.getCaption());
    putValue(Action.SHORT_DESCRIPTION, CommandId.UPDATE_HIER.getCaption());
    putValue(Action.LONG_DESCRIPTION, CommandId.UPDATE_HIER.getDescription());
    // Unlike the source actions, this one also sets a small icon.
    putValue(Action.SMALL_ICON, CommandId.UPDATE_HIER.getSmallIcon());
  }

  @Override
  public boolean isEnabled() {
    return !AppEnvironment.isBackgroundTaskActive();
  }

  public void invoke() {
    actionPerformed(null);
  }

  @Override
  public void actionPerformed(ActionEvent actionevent) {
    forceUpdate();
  }

  private void forceUpdate() {
    // The rebuild comes before the refresh so the view shows the new hierarchy; in the other order
    // it would display the old one.
    editor4.getProject().getDesign().rebuildHierarchy();
    editor4.getSourcesView().refresh();
  }

}
