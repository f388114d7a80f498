/*
 * Toggle action that switches the holder's view panel between the interfaces and clocks views,
 * following whether the switch button is selected.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resources.MainMenuMgr;

class SwitchViewAction extends AbstractAction {
   final NocParamHolder owner;

   SwitchViewAction(NocParamHolder owner) {
      super();
      this.owner = owner;
      // The command and short description are fixed; the long description comes from the menu
      // resource.
      this.putValue("ActionCommandKey", "Switch View");
      String description = "Switch View";
      this.putValue("ShortDescription", "Switch View");
      this.putValue("LongDescription", MainMenuMgr.NOCIPWidget_SWITCH_VIEW.getDescription());
   }

   @Override
   public void actionPerformed(ActionEvent ae) {
      String label;
      // Selected means the clocks view is shown, so the button's resource then offers switching
      // back to interfaces.
      if(owner.switchViewButton.isSelected()) {
         label = "Switch to Interfaces View";
         owner.switchViewButton.setResource(MainMenuMgr.NOCIPWidget_SWITCH_TO_INTERFACES_VIEW);
      } else {
         label = "Switch to Clocks View";
         owner.switchViewButton.setResource(MainMenuMgr.NOCIPWidget_SWITCH_TO_CLOCKS_VIEW);
      }

      owner.viewPanel.setClocksView(owner.switchViewButton.isSelected());
   }
}
