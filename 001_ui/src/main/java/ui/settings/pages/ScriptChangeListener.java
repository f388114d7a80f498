/*
 * Reports the ManualConfigPanel changed when either script field signals onChanged; onStarted does
 * nothing.
 */
package ui.settings.pages;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

class ScriptChangeListener implements ChangeListener2 {
	final ManualConfigPanel owner;

	ScriptChangeListener(ManualConfigPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onStarted(ChangeEvent2 e) {
	}

	@Override
	public void onChanged(ChangeEvent2 e) {
		owner.notifyChanged();
	}
}
