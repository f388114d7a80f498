/*
 * Swing action for the interface-ports toggle: it sets its label, command key and tooltip texts,
 * and on each action saves the toggle's state as a preference and calls updateDiagram.
 */
package app.galmevel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

class ShowInterfacePortsAction extends AbstractAction {
  final SystemDiagramPanel view;

  public ShowInterfacePortsAction(SystemDiagramPanel view) {
    this.view = view;
    final String name = "Show Interface Ports";
    putValue(NAME, name);
    putValue(ACTION_COMMAND_KEY, "FrankDiagramView.ShowInterfacePortsAction");
    putValue(SHORT_DESCRIPTION, "show interface ports");
    putValue(LONG_DESCRIPTION, ResourceHelper.getResourceTextOrDefault((Resource) null, name));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Does nothing while the panel's updatingToolbar flag is set, so neither the preference nor
    // the diagram changes then.
    if (view.updatingToolbar) return;
    Preferences.getInstance().putBoolean("FRANK_SHOW_SYSTEM_DIAGRAM_INTERFACE_PORTS_PREFERENCE", view.interfacePortsToggle.isSelected());
    view.updateDiagram();
  }
}
