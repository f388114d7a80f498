/*
 * List of directory choices for the block design dialog: the local-to-project sentinel first, then
 * the choose-location entry.
 */
package ui.views.schematic;

import java.util.ArrayList;

// Options are "<Local to Project>", "Choose Location..."
@SuppressWarnings("serial")
class DirectoryList extends ArrayList<String> {
	final CreateBlockDesignDialog dialog;

	DirectoryList(CreateBlockDesignDialog dialog, int n) {
		super(n);
		this.dialog = dialog;
		this.add(CreateBlockDesignDialog.LOCAL_TO_PROJECT);
		this.add("Choose Location...");
	}
}
