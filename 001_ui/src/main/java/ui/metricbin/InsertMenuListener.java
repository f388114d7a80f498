/*
 * Passes the popup's Insert Bin command to the owning panel, which opens the matching insert
 * dialog.
 */
package ui.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertMenuListener implements ActionListener {
	final TableMouseListener menu;

	InsertMenuListener(TableMouseListener menu) {
		this.menu=menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		menu.owner.insertBin();
	}
}
