/*
 * Action behind each address map option check box. It flips the bridge's flag for its option name
 * and schedules window.javaAppChanged with {name:value}, for example {opt:true}, when the page
 * defines that function.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

class ToggleOptionAction extends AbstractAction {
  String optionName;
  final AddressMapView view;

  public ToggleOptionAction(AddressMapView view, String optionName, String name) {
    this.view = view;
    this.optionName = optionName;

    putValue(NAME, name);
    putValue(SHORT_DESCRIPTION, name);
    putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription((Resource) null));
  }

  public void actionPerformed(ActionEvent e) {
    // Inverts the stored flag rather than reading the check box, so the flag must already exist,
    // as addOption ensures; a missing entry would fail on unboxing.
    boolean isSelected = !view.javaBridge.flags.get(optionName);
    view.javaBridge.flags.put(optionName, isSelected);
    String script = "if(window.javaAppChanged) window.javaAppChanged({" + optionName + ":" + isSelected + "});";
    view.htmlViewer.executeScript_later(script);
  }
}
