package ui.utils.swing;

import javax.swing.AbstractAction;

/**
 * The Auto Scroll toggle of a view: an action with a selected state, shown as a check box or a
 * toggle button. While selected, the view scrolls to what is selected elsewhere.
 */
public abstract class AutoScrollBase extends AbstractAction {

	protected AutoScrollBase() {
		super("Auto Scroll");
		putValue(SHORT_DESCRIPTION, "Scroll to the objects selected in other views");
		// Buttons made from this action share SELECTED_KEY, so a check box and a toggle button
		// stay in step.
		putValue(SELECTED_KEY, Boolean.FALSE);
	}

	public boolean isSelected() {
		// A missing or non-Boolean value counts as not selected.
		return Boolean.TRUE.equals(getValue(SELECTED_KEY));
	}

	public void setSelected(boolean selected) {
		putValue(SELECTED_KEY, selected);
	}
}
