package ui.views.scratchpad;

import ui.views.FloorplanView;

/**
 * The model that a scratch pad's table shows: the scratch pad's rows, with the count of objects
 * that the renderer shows beside a folder of the grouping.
 */
class ScratchPadTableModel extends ScratchPadTreeModel {

  private static final long serialVersionUID = 1L;

  ScratchPadTableModel(FloorplanView floorplan) {
    super(floorplan);
  }

  /** The number of objects that the row holds, counted through nested rows. */
  @Override
  public int countChildren(TreeRowNode node) {
    int count = 0;
    for (int i = 0; i < getChildCount(node); i++) {
      TreeRowNode child = (TreeRowNode) getChild(node, i);
      // A folder with rows counts its objects, through nested folders; any other row counts as
      // one. For example, a folder with 3 objects counts 3, and an empty folder counts 1.
      count += (getChildCount(child) > 0 && isFolder(child)) ? countChildren(child) : 1;
    }
    return count;
  }
}
