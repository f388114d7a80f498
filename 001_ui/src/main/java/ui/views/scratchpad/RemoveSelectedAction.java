/*
 * Collects the objects of the selected rows of the owner view's tree table and passes them to the
 * view's removeObjects in one call; grouping folder rows are skipped, so a selection of folders
 * alone passes an empty list.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icons.IconSet;
import ui.resources.ResourceHelper;
import ui.strings.ResourceStrings;

/**
 * Removes the selected rows' objects from the scratch pad. The pad enables it while a selected
 * row can be removed.
 */
class RemoveSelectedAction extends AbstractAction {

  private static final long serialVersionUID = 1L;

  final ScratchPadView owner;

  RemoveSelectedAction(ScratchPadView spv) {
    owner = spv;
    putValue(ACTION_COMMAND_KEY, "eco.remove");
    putValue(Action.SMALL_ICON, IconSet.REMOVE.getSmallIcon());
    putValue(Action.LARGE_ICON_KEY, IconSet.REMOVE.getIcon());
    putValue(SHORT_DESCRIPTION, "Remove selected objects");
    putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription(ResourceStrings.ScratchPad_REMOVE_SELECTED_OBJECT));
    putValue(Action.NAME, "Remove");
    // The tree table can be null while the view is still being built, in which case the action
    // starts disabled.
    setEnabled(owner.treeTable != null && owner.treeTable.canRemoveSelection());
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    java.util.ArrayList<Object> selected = new java.util.ArrayList<>();
    for (int row : owner.treeTable.getSelectedRows()) {
      TreeRowNode node = owner.treeTable.getNodeAt(row);
      // A folder row's object is its type name, not something put on the pad, so it is left out.
      if (node != null && !ScratchPadTreeModel.isFolder(node)) {
        selected.add(node.getObject());
      }
    }
    owner.removeObjects(selected);
  }
}
