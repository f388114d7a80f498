/*
 * Swing action that hides the owning ReplaceDialog's results and then has the dialog's context
 * dismiss the dialog's parent container.
 */
package ui.views.editor.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseDialogAction extends AbstractAction {
	final ReplaceDialog owner;

	CloseDialogAction(ReplaceDialog owner, String aText) {
		  super(aText);
		  this.owner=owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.setResultsVisible(false);
		// The parent must be a ResultsContainer, or the cast throws ClassCastException.
		owner.context.dismiss((ResultsContainer) owner.getParent());
	}
}
