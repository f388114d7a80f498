package ui.utils.swing.tree;

import javax.swing.tree.TreePath;

/**
 * Where a tree keeps a value for each of its paths (the state of its check box, say).
 */
public interface TreeStateStore {

	/** The value of the path, or null when none was set. */
	Object getState(TreePath path);

	/** Sets the value of the path; returns the value it had. */
	Object setState(TreePath path, Object state);

	/** Forgets the values of all paths. */
	void clear();
}
