/*
 * Swing action carrying the given display name that, each time it fires, calls setExpanded(true)
 * on its target.
 */
package ui.utils.swing.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TreeToggleAction extends AbstractAction {
	final ToggleTarget target;

	TreeToggleAction(ToggleTarget t, String x) {
		super(x);
		target = t;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		target.setExpanded(true);
	}  	
}
