/*
 * Forwards each change event to the page's notifyChanged and ignores the event's contents;
 * CodeCompletionPage attaches it to its delay spinner.
 */
package ui.settings.pages;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to delay changes and acts accordingly.
 *
 */
class CodeCompletionDelayListener implements ChangeListener {

	final CodeCompletionPage page;

	CodeCompletionDelayListener(CodeCompletionPage page) {
		this.page = page;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		this.page.notifyChanged();
	}
}
