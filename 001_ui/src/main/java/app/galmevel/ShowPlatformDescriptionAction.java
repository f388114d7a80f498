/*
 * Swing action for the description toggle; on each action it stores the toggle's state as a
 * preference and passes the same state to showDescription, rather than calling updateDiagram.
 */
package app.galmevel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

class ShowPlatformDescriptionAction  extends AbstractAction {
  final SystemDiagramPanel view;

  public ShowPlatformDescriptionAction(SystemDiagramPanel view) {
    this.view = view;
    final String name = "Show Description";
    putValue(NAME, name);
    putValue(ACTION_COMMAND_KEY, "FrankDiagramView.ShowPlatformDescriptionAction");
    putValue(SHORT_DESCRIPTION, "show description");
    // The long description looks up resource text with a null resource, passing the display name
    // as the default.
    putValue(LONG_DESCRIPTION, ResourceHelper.getResourceTextOrDefault((Resource) null, name));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (view.updatingToolbar) return;
    Preferences.getInstance().putBoolean("FRANK_SHOW_PLATFORM_DIAGRAM_DESCRIPTION_PREFERENCE", view.descriptionToggle.isSelected());
    view.showDescription(view.descriptionToggle.isSelected());
  }
}
