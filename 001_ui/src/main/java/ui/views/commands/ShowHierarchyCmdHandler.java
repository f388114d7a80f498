package ui.views.commands;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.NetlistView;
import ui.views.ViewType;
import ui.views.workspace.DialogOwner;

/**
 * Shows the selected cells in the design hierarchy: the Netlist window comes to front with the
 * rows of the cells selected, the instances above them expanded and the first of them scrolled
 * into sight; the selection itself stays as it was. Enabled while a cell is selected.
 */
public class ShowHierarchyCmdHandler extends AbstractViewCommand {

  public ShowHierarchyCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  protected boolean isEnabledCheck() {
    // Enabled only with at least one Cell among the selected items; other selected objects do not
    // count.
    return super.isEnabledCheck() && !getSelectedCells().isEmpty();
  }

  @Override
  public String getId() {
    return CommandId.SHOW_HIERARCHY.getKey();
  }

  @Override
  protected void run() {
    List<DataObject> cells = getSelectedCells();
    // Taken before the Netlist rows are selected, because selecting rows changes the selection; it
    // is put back below.
    List<Object> selected = getSelectedObjects();
    DialogOwner workspace = view.getWorkspace();
    // Without a NetlistView or a workspace the command does nothing, and the Netlist window is not
    // brought to front.
    if (!(view.getView(ViewType.NETLIST) instanceof NetlistView) || workspace == null) {
      return;
    }
    workspace.getViewManager().selectView(ViewType.NETLIST);
    JTree tree = ((NetlistView) view.getView(ViewType.NETLIST)).getTree();
    List<TreePath> paths = new ArrayList<TreePath>();
    // A root of any other node type yields no rows, so nothing is selected.
    if (tree.getModel().getRoot() instanceof DefaultMutableTreeNode) {
      // Preorder walk, so the rows come in tree order, not selection order. The topmost matching
      // row is the one scrolled to, and a cell met under several nodes adds each of them.
      Enumeration<TreeNode> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).preorderEnumeration();
      while (nodes.hasMoreElements()) {
        TreeNode node = nodes.nextElement();
        if (node instanceof NetlistView.ObjectNode && cells.contains(((NetlistView.ObjectNode) node).object)) {
          paths.add(new TreePath(((DefaultMutableTreeNode) node).getPath()));
        }
      }
    }
    // With no matching row the Netlist window still comes to front, but the tree and the selection
    // are left as they were.
    if (!paths.isEmpty()) {
      tree.setSelectionPaths(paths.toArray(new TreePath[0]));
      tree.scrollPathToVisible(paths.get(0));
      // the rows' selection selects their cells alone: the rest of the selection stays as it was
      getSelection().setSelection(selected, this);
    }
  }

  /** The selected cells (instances of the netlist), in the order of the selection. */
  private List<DataObject> getSelectedCells() {
    List<DataObject> cells = new ArrayList<DataObject>();
    for (DataObject object : getSelectedItems()) {
      if (object instanceof Cell) {
        cells.add(object);
      }
    }
    return cells;
  }
}
