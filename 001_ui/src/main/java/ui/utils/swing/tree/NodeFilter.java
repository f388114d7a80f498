/*
 * Callback deciding whether a DefaultMutableTreeNode is accepted.
 */
package ui.utils.swing.tree;

import javax.swing.tree.DefaultMutableTreeNode;

public interface NodeFilter {
	boolean accept(DefaultMutableTreeNode node);
}
