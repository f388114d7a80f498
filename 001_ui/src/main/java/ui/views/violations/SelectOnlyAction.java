/*
 * Button listener that calls selectRows on the violations panel with the flags true and false, the
 * reverse of SelectAllAction's pair.
 */
package ui.views.violations;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectOnlyAction implements ActionListener {

	final ViolationsPanel panel;
	
	SelectOnlyAction(ViolationsPanel viol) {
		this.panel = viol;
	}

	/* (overridden)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.selectRows(true, false);
	}

}
