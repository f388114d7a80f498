package ui.utils.swing.actions;

import ui.utils.swing.toolbar.ToggleAllToolBar;
import ui.views.ContentView;

/**
 * A filter bar of a view whose toggles all lead to one action of that view: whenever the
 * toggles change (one of them, or all at once), the action runs.
 */
public abstract class ViewAction extends ToggleAllToolBar {

	public ViewAction(String caption, ContentView owner) {
		super(caption, owner);
	}

	/**
	 * Applies the current state of the toggles to the view.
	 */
	public abstract void performAction();

	/**
	 * The toolbar's own refreshItems is not called, so a refresh does nothing but run the view's
	 * action.
	 */
	@Override
	public void refreshItems() {
		performAction();
	}
}
