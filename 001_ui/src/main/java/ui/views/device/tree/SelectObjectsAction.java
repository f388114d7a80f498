/*
 * Replaces the floorplan view's cell selection with the items this action was built with, reaching
 * the view through the tree's owning project. It is offered directly in the menu and is also run
 * by MenuItemAction before each command executes.
 */
package ui.views.device.tree;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.utils.swing.tree.BaseFilterTree;

class SelectObjectsAction
    extends AbstractAction {

  private final BaseFilterTree tree2;
  private final Collection<DataObject> selection;
  final DeviceTree tree;

  SelectObjectsAction(DeviceTree tree,
                      BaseFilterTree tree2,
                      Collection selection) {
    this.tree = tree;
    this.tree2 = tree2;
    //noinspection unchecked
    this.selection = selection;
    putValue(Action.NAME, "Select objects");
    putValue(Action.SHORT_DESCRIPTION, "Select objects");
    putValue(Action.LONG_DESCRIPTION,
             ResourceHelper.getResourceDescription(Strings2.DeviceOptionsView_SELECT_OBJECTS));
    // Disabled for an empty selection. The collection must not be null, because isEmpty is called
    // on it here.
    setEnabled(!selection.isEmpty());
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    CellSelection cellSelection = tree.owner.project.floorplanView.getSelection();
    cellSelection.clear(tree2);
    cellSelection.addAll(selection.iterator(), tree2);
  }
}
