/*
 * Callback deciding whether a DefaultMutableTreeNode matches.
 */
package ui.utils.swing.tree;

import javax.swing.tree.DefaultMutableTreeNode;

public interface NodeMatcher {
	public boolean matches(DefaultMutableTreeNode node);
}
