/*
 * Binds EditPaste to a tab; the action always reports disabled and its run does nothing.
 */
package ui.views.delete;

import ui.BaseTab;
import ui.views.commands.TabAction;

public class PasteAction extends TabAction {

	@Override
	public boolean isActionEnabled() {
		return false;
	}

	@Override
	public void run() {
	}

	@Override
	public String getCommandName() {
		return "EditPaste";
	}

	public PasteAction(BaseTab basetab) {
		super(basetab);
	}
}
