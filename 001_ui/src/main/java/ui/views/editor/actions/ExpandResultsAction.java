/*
 * Swing action that hides the owning ReplaceDialog's results and then expands the tree from the
 * results root.
 */
package ui.views.editor.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandResultsAction extends AbstractAction {
	final ReplaceDialog owner;

	ExpandResultsAction(ReplaceDialog owner, String aText) {
		  super(aText);
		  this.owner=owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.setResultsVisible(false);
		owner.expandNode(owner.getResultsRoot());
	}
}
