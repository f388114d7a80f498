/*
 * Re-targets presses on a link button to the DataTable that directly contains it, converting the
 * event into table coordinates and passing it to forwardPress.
 */
package ui.views.ipstatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.table.DataTable;

class ForwardMouseListener extends MouseAdapter {

	final ActionLinkButton button;

	ForwardMouseListener(ActionLinkButton button) {
		this.button = button;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		Object source = e.getSource();
		if (!(source instanceof ActionLinkButton)) return;
		ActionLinkButton b = (ActionLinkButton) source;
		// Nothing is forwarded unless the button's direct parent is a DataTable.
		if (!(b.getParent() instanceof DataTable)) return;
		MouseEvent evt = SwingUtilities.convertMouseEvent(b, e, (DataTable) b.getParent());
		((DataTable) b.getParent()).forwardPress(evt);
	}
}
