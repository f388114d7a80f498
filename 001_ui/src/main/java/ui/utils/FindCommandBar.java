package ui.utils;

import com.jidesoft.action.CommandBar;

/**
 * The command bar of a find bar: search field and next/previous buttons in one row that cannot
 * be dragged off, hidden or folded into a chevron.
 */
public class FindCommandBar extends CommandBar {

	public FindCommandBar() {
		super("Find", "find");
		setFloatable(false);
		setHidable(false);
		// The chevron shows only when the row does not fit.
		setChevronAlwaysVisible(false);
	}
}
