package ui.utils.swing.tree;

/**
 * A node filter given to the tree controls of a toolbar: the nodes it accepts are the ones a
 * filter match selects.
 */
public interface TreeNodeFilter extends NodeFilter {
}
