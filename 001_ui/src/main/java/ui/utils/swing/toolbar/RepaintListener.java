/*
 * Repaints the owning toolbar whenever an action it listens to fires.
 */
package ui.utils.swing.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepaintListener implements ActionListener {
	final Toolbar owner;

	RepaintListener(Toolbar paramToolBar) {
		this.owner = paramToolBar;
	}

	public void actionPerformed(ActionEvent e) {
		this.owner.repaint();
	}
}
