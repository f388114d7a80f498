/*
 * Built for one set of captured items: when run, it reaches the floorplan view through the tree's
 * owning project and adds the items to its cell selection, naming the filter tree as the source.
 */
package ui.views.device.tree;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.utils.swing.tree.BaseFilterTree;

/**
 * Adds the captured tree items to the floorplan selection, keeping what is selected already.
 */
class TreeSelectionAction extends AbstractAction {

  private static final long serialVersionUID = 1L;

  private final BaseFilterTree tree2;
  private final Collection<DataObject> selection;
  final DeviceTree tree;

  /**
   * The raw collection is kept as DataObjects without a check, so callers must pass only
   * DataObjects.
   */
  @SuppressWarnings("unchecked")
  TreeSelectionAction(DeviceTree tree, BaseFilterTree tree2, Collection selection) {
    this.tree = tree;
    this.tree2 = tree2;
    this.selection = selection;
    putValue(Action.NAME, "Add to selection");
    putValue(Action.SHORT_DESCRIPTION, "Add objects to the selection");
    // Enabled only here, so filling or emptying the collection later does not change it.
    setEnabled(!selection.isEmpty());
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    CellSelection cellSelection = tree.owner.project.floorplanView.getSelection();
    cellSelection.addAll(selection.iterator(), tree2);
  }
}
