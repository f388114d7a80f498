/*
 * Swing action for the port statistics toggle; each action saves the toggle's state under its
 * preference key and calls updateDiagram, unless the panel's updatingToolbar flag is set.
 */
package app.galmevel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

class ShowPortInfoAction extends AbstractAction {
  final SystemDiagramPanel view;

  public ShowPortInfoAction(SystemDiagramPanel view) {
    this.view = view;
    final String name = "Show Port Info";
    putValue(NAME, name);
    // The command key ends in ShowPortAttrAction rather than the class name, so anything matching
    // on the command must use this exact string.
    putValue(ACTION_COMMAND_KEY, "FrankDiagramView.ShowPortAttrAction");
    putValue(SHORT_DESCRIPTION, "show profile statistics on ports");
    putValue(LONG_DESCRIPTION, ResourceHelper.getResourceTextOrDefault((Resource) null, name));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (view.updatingToolbar) return;
    Preferences.getInstance().putBoolean("SHOW_RUN_SUMMARY_CU_PORT_STATS_PREFERENCE_PROPERTY", view.portStatsToggle.isSelected());
    view.updateDiagram();
  }
}
