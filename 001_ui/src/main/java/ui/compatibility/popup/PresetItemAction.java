/*
 * Applies the preset named by the menu item's action command; PresetsAction sets that command to
 * each preset's name.
 */
package ui.compatibility.popup;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PresetItemAction extends AbstractAction {
  final PresetsAction action;

  PresetItemAction(PresetsAction action) {
    this.action = action;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    String presetName = e.getActionCommand();
    action.owner.applyPreset(presetName);
  }
}
