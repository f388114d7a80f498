package ui.gettingstarted;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.analyzer.config.AppContext2;
import ui.commands.FrankCommand;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;

/**
 * Runs the command of an open or resources button of the page: the handler the tab of the page
 * has for it, otherwise the one the main window registered for the command.
 */
class CommandListener implements ActionListener {
	final GettingStartedPage page;
	final ActionKey key;

	CommandListener(GettingStartedPage page, ActionKey key) {
		this.page = page;
		this.key = key;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The tab of the page is asked first, when there is one.
		ActionHandler handler = page.getTab() != null ? page.getTab().findHandler(key) : null;
		if (handler == null && key instanceof FrankCommand) {
			// The main window's handler is a fallback, and only for FrankCommand keys.
			handler = AppContext2.getDialogTarget((FrankCommand) key);
		}
		// A missing or disabled handler leaves the click without effect.
		if (handler != null && handler.isEnabled()) {
			handler.perform();
		}
	}
}
