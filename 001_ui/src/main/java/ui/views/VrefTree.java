/*
 * Check tree for the Internal VREF view whose context menu offers a single "Disable Internal VREF"
 * entry, built fresh on each popup trigger. The entry is enabled only when the selection includes
 * a bank that currently has a VREF. Items are placed in the menu by the owning view.
 */
package ui.views;

import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeModel;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.iconstr.IoBankConstraints;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.utils.swing.tree.BaseCheckTree;

class VrefTree extends BaseCheckTree {
  final InternalVrefView view;

  public VrefTree(InternalVrefView view, TreeModel treeModel) {
    super(treeModel, Strings2.DeviceConstraintsView_INTERNAL_VREF_TREE);
    this.view = view;
    String s = "Internal Vref Tree";
  }

  @Override
  protected void processMouseEvent(MouseEvent mouseEvent) {
    // Checked on every mouse event because the popup trigger may come on press or release
    // depending on platform.
    if (mouseEvent.isPopupTrigger()) {
      JPopupMenu menu = new PopupMenu();
      // getRemoveAction returns a new instance, so renaming it here does not change the remove
      // action used elsewhere.
      Action action = view.getRemoveAction();
      action.putValue("Name", "Disable Internal VREF");
      action.putValue("ShortDescription", "Disable Internal VREF");
      action.putValue(
          "LongDescription",
          ResourceHelper.getResourceDescription(
              Strings2.DeviceConstraintsView_DISABLE_INTERNAL_VREF));
      MenuItem[] items = new MenuItem[1];
      items[0] =
          new MenuItem(action, Strings2.DeviceConstraintsView_DISABLE_INTERNAL_VREF);
      items[0].setEnabled(isBankSelected());
      view.owner.buildPopupMenu(menu, items);
      menu.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
    }
    // The event is always passed on, so normal selection and check handling still happen after a
    // popup.
    super.processMouseEvent(mouseEvent);
  }

  private boolean isBankSelected() {
    List list =
        IoBankConstraints.getVrefCapableBanks(view.owner.getConstraintData()).asList();
    // VREF-capable banks minus those without a VREF leaves the banks that have one set.
    list.removeAll(IoBankConstraints.getBanksWithoutVref(view.owner.getConstraintData()));
    // Enabled when any of those banks is in the device view's cell selection.
    return !Collections.disjoint(
        list, view.owner.getDeviceView().getCellSelection().getItems(ConstraintHolder.class));
  }
}
