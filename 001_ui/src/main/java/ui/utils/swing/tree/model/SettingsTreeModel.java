package ui.utils.swing.tree.model;

import javax.swing.tree.DefaultTreeModel;

/**
 * The model of a tree of {@link SettingsTreeNode}s.
 */
public class SettingsTreeModel extends DefaultTreeModel {

	private static final long serialVersionUID = 1L;

	public SettingsTreeModel(SettingsTreeNode root) {
		super(root);
	}

	public SettingsTreeNode getRootNode() {
		return (SettingsTreeNode) getRoot();
	}
}
