/*
 * Swing action for the resource utilisation toggle; each action stores the toggle's state as a
 * preference and calls updateDiagram, skipping both while updatingToolbar is set.
 */
package app.galmevel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

class ShowResourceInfoAction extends AbstractAction {
  final SystemDiagramPanel view;

  public ShowResourceInfoAction(SystemDiagramPanel view) {
    this.view = view;
    final String name = "Show Resource Info";
    putValue(NAME, name);
    putValue(ACTION_COMMAND_KEY, "FrankDiagramView.ShowResourceAction");
    putValue(SHORT_DESCRIPTION, "show device resource summary in diagram");
    putValue(LONG_DESCRIPTION, ResourceHelper.getResourceTextOrDefault((Resource) null, name));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (view.updatingToolbar) return;
    // The key depends on the model: with a run summary present the RUN_SUMMARY key is written,
    // otherwise the LINK_SUMMARY key, so the two cases keep separate settings.
    Preferences.getInstance().putBoolean(
        (view.model.getRunSummary() != null) ? "FRANK_SHOW_RUN_SUMMARY_CU_RESOURCE_UTIL_PREFERENCE" : "FRANK_SHOW_LINK_SUMMARY_CU_RESOURCE_UTIL_PREFERENCE",
        view.resourceUtilToggle.isSelected());
    view.updateDiagram();
  }
}
