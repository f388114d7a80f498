package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Menu event listener for a recent IP location entry
 */
class OpenRecentItemListener implements ActionListener {
	/**
	 * Reference to GUI menu entry
	 */
	final JMenuItem menuItem;

	/**
	 * Reference to parent
	 */
	final MainMenuBar owner;

	/**
	 * Constructor
	 * 
	 * @param owner
	 *            Reference to parent
	 * @param menuItem
	 *            Menu entry whose text is the file to open
	 */
	OpenRecentItemListener(final MainMenuBar owner, final JMenuItem menuItem) {
		this.owner =owner;
		this.menuItem = menuItem;
	}

	/**
	 * Opens the recent IP location named by the menu entry text
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		// The menu text is used as the IP location, so a shortened label opens that shortened text.
		final String path = menuItem.getText();
		owner.getActiveTab().openIpLocation(path);
	}
}
