package ui.utils.swing.tabs;

import javax.swing.JTabbedPane;

/**
 * Helpers of tabbed panes for the script player: finding a tab by its title.
 */
public class IpStatusPanel {

	private IpStatusPanel() {
	}

	/**
	 * Whether the pane has a tab of the title (compared trimmed); with {@code select} the tab is
	 * selected too.
	 */
	public static boolean selectTabByTitle(JTabbedPane tabbedPane, String title, boolean select) {
		// A null title matches no tab.
		if (title == null) {
			return false;
		}
		for (int i = 0; i < tabbedPane.getTabCount(); i++) {
			String tabTitle = tabbedPane.getTitleAt(i);
			// Both sides are trimmed and case matters, so " Log " matches "Log". The first
			// matching tab wins.
			if (tabTitle != null && tabTitle.trim().equals(title.trim())) {
				if (select) {
					tabbedPane.setSelectedIndex(i);
				}
				return true;
			}
		}
		return false;
	}
}
