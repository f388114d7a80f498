package ui.utils.swing;

import ui.frmwork.resources.Resource;

/**
 * The "All" check box above a list of check boxes: checked when all of them are, partly checked
 * when some are; clicking it checks or clears them all (its listeners do that).
 */
public class SelectAllButton extends IpTreeRow {

	public SelectAllButton(String text, Resource resource) {
		// The box starts out in the ALL_SELECTED state.
		super(text, ALL_SELECTED, resource);
	}
}
