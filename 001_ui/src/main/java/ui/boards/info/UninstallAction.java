/*
 * Menu action labelled "Uninstall..." that asks for confirmation before uninstalling the items
 * selected in a catalog panel. It passes the panel's target name and title and uses the given
 * dialog owner.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.utils.AppUtils;
import ui.views.workspace.DialogOwner;
import ui.views.menu.actions.common.ResourceAction;

class UninstallAction extends ResourceAction {
  final CatalogPanel owner;
  private DialogOwner item;
  
  UninstallAction(CatalogPanel catalogPanel, DialogOwner dialogOwner) {
      // The menu icon comes from the dialog owner given to the constructor.
      super("Uninstall...", dialogOwner.getIcon(), null);
      owner = catalogPanel;
      this.item = dialogOwner;
  }
  
  public void actionPerformed(ActionEvent ev) {
      ArrayList objects = owner.getSelectedItems();
      // With nothing selected, the action does nothing, so no empty confirmation appears.
      if (objects.size() > 0) {
          AppUtils.confirmUninstall(item, objects, owner.getTargetName(), owner.getTargetTitle());
      }
  }
}
