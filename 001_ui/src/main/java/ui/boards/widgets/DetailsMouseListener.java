package ui.boards.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The popup of the details of the out of memory dialog: "Copy" puts all the details on the
 * clipboard.
 */
class DetailsMouseListener extends MouseAdapter {
	final OutOfMemoryDialog owner;

	DetailsMouseListener(OutOfMemoryDialog owner) {
		this.owner = owner;
	}

	/**
	 * Both press and release are checked, because the popup trigger comes with either one
	 * depending on the platform.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		showPopup(e);
	}

	private void showPopup(MouseEvent e) {
		if (!e.isPopupTrigger()) {
			return;
		}
		// Each trigger builds a new menu; "Copy" takes all the details, whatever part of them is
		// selected.
		JPopupMenu popup = new JPopupMenu();
		JMenuItem copy = new JMenuItem("Copy");
		copy.addActionListener(event -> owner.copyDetailsToClipboard());
		popup.add(copy);
		popup.show(e.getComponent(), e.getX(), e.getY());
	}
}
