/*
 * Drags the selected nodes of a JTree and drops them as the last children of another node, with
 * every change made through the tree's DefaultTreeModel. createTransferable gathers the selected
 * non-root nodes into a NodeList, which canImport and importData later read back. canImport takes
 * only drops carrying that list onto a node that allows children and lies outside every selected
 * path. importData then moves each node in selection order and expands the target.
 */
package ui.utils.swing.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Moves nodes of a tree by drag and drop within the tree: the selected nodes are dropped on a node
 * (drop mode ON) and become its last children. A node cannot be dropped on itself or below itself,
 * and only on a node that allows children. The tree's model must be a DefaultTreeModel.
 */
public class TreeTransferHandler extends TransferHandler {

	private static final long serialVersionUID = 1L;

	/**
	 * The flavor is tied to NodeList, so this handler accepts only drops carrying its own node
	 * lists.
	 */
	private static final DataFlavor NODES_FLAVOR = new DataFlavor(NodeList.class, "Tree nodes");

	/** The nodes being dragged. */
	private static final class NodeList implements Transferable {
		final List<DefaultMutableTreeNode> nodes;

		NodeList(List<DefaultMutableTreeNode> nodes) {
			this.nodes = nodes;
		}

		@Override
		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { NODES_FLAVOR };
		}

		@Override
		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return NODES_FLAVOR.equals(flavor);
		}

		@Override
		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
			if (!isDataFlavorSupported(flavor)) {
				throw new UnsupportedFlavorException(flavor);
			}
			// The list itself is the data, so importData casts it back to NodeList and reads its
			// nodes directly.
			return this;
		}
	}

	@Override
	public int getSourceActions(JComponent c) {
		return MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		if (!(c instanceof JTree)) {
			return null;
		}
		TreePath[] paths = ((JTree) c).getSelectionPaths();
		// With no selection no transferable is made, so no drag starts.
		if (paths == null) {
			return null;
		}
		List<DefaultMutableTreeNode> nodes = new ArrayList<DefaultMutableTreeNode>();
		for (TreePath path : paths) {
			Object node = path.getLastPathComponent();
			// The root is never moved.
			if (node instanceof DefaultMutableTreeNode && path.getParentPath() != null) {
				nodes.add((DefaultMutableTreeNode) node);
			}
		}
		// When only the root was selected the list is empty, and returning null starts no drag.
		return nodes.isEmpty() ? null : new NodeList(nodes);
	}

	@Override
	public boolean canImport(TransferSupport support) {
		if (!support.isDrop() || !support.isDataFlavorSupported(NODES_FLAVOR)
				|| !(support.getComponent() instanceof JTree)) {
			return false;
		}
		JTree.DropLocation location = (JTree.DropLocation) support.getDropLocation();
		TreePath target = location.getPath();
		if (target == null || !(target.getLastPathComponent() instanceof DefaultMutableTreeNode)) {
			return false;
		}
		DefaultMutableTreeNode targetNode = (DefaultMutableTreeNode) target.getLastPathComponent();
		if (!targetNode.getAllowsChildren()) {
			return false;
		}
		TreePath[] selected = ((JTree) support.getComponent()).getSelectionPaths();
		if (selected != null) {
			for (TreePath path : selected) {
				// isDescendant is true when target equals or lies below a selected path: with
				// [root, a] selected, targets [root, a] and [root, a, b] are both refused.
				if (path.isDescendant(target)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public boolean importData(TransferSupport support) {
		// canImport also refuses anything that is not a drop, so a paste never reaches the move.
		if (!canImport(support)) {
			return false;
		}
		JTree tree = (JTree) support.getComponent();
		if (!(tree.getModel() instanceof DefaultTreeModel)) {
			return false;
		}
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		NodeList list;
		try {
			list = (NodeList) support.getTransferable().getTransferData(NODES_FLAVOR);
		} catch (Exception e) {
			return false;
		}
		DefaultMutableTreeNode target = (DefaultMutableTreeNode) ((JTree.DropLocation) support.getDropLocation())
				.getPath().getLastPathComponent();
		for (DefaultMutableTreeNode node : list.nodes) {
			// The removal goes through the model so the tree hears of it. Index getChildCount then
			// appends: a target with 3 children gets the node at index 3.
			if (node.getParent() != null) {
				model.removeNodeFromParent(node);
			}
			model.insertNodeInto(node, target, target.getChildCount());
		}
		// The target is expanded so the moved nodes show under it.
		tree.expandPath(new TreePath(target.getPath()));
		return true;
	}
}
