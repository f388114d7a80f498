package ui.utils.swing.tree.checkbox;

import ui.frmwork.resources.Resource;
import ui.utils.swing.tree.tristate.FilterableCheckBoxTree;

/**
 * A check box tree whose branches show three states: checked when all their leaves are, unchecked
 * when none is, and partly checked otherwise; checking a branch checks all below it.
 */
public class TriStateCheckBoxTree extends FilterableCheckBoxTree {

	private static final long serialVersionUID = 1L;

	public TriStateCheckBoxTree(Resource resource) {
		super(resource);
		setDigIn(true);
	}
}
