package ui.boards.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;

/**
 * Opens the answer record on increasing memory.
 */
class HelpLinkListener implements ActionListener {
    final OutOfMemoryDialog owner;

    HelpLinkListener(OutOfMemoryDialog dialog) {
        owner = dialog;
    }

	/**
	 * Action performed.
	 *
	 * @param arg0 the event
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		String link = "http://www.support.example/answers/51659.htm";//$NON-NLS-1$
		// The link is checked with StringUtils2.isValid before it is opened; only a valid link is
		// passed to openUrl.
		if (StringUtils2.isValid(link)) {
			// The dialog's parent window is passed so the browser request is tied to that window.
			AppEnvironment.getSession().openUrl(owner.getParent(), link);
		}
	}
}
