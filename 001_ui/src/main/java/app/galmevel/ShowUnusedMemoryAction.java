/*
 * Swing action for the unused-memory toggle; it fills in its label, command key and texts, and
 * each action stores the toggle's state as a preference before calling updateDiagram.
 */
package app.galmevel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

class ShowUnusedMemoryAction extends AbstractAction {
  final SystemDiagramPanel view;

  public ShowUnusedMemoryAction(SystemDiagramPanel view) {
    this.view = view;
    final String name = "Show Unused Memory";
    putValue(NAME, name);
    putValue(ACTION_COMMAND_KEY, "FrankDiagramView.ShowUnusedMemAction");
    putValue(SHORT_DESCRIPTION, "show unused memory");
    putValue(LONG_DESCRIPTION, ResourceHelper.getResourceTextOrDefault((Resource) null, name));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Skips all work while updatingToolbar is set, so the saved preference and the diagram stay as
    // they were.
    if (view.updatingToolbar) return;
    Preferences.getInstance().putBoolean("FRANK_SHOW_SYSTEM_DIAGRAM_UNUSED_MEMORY_PREFERENCE", view.unusedMemoryToggle.isSelected());
    view.updateDiagram();
  }
}
