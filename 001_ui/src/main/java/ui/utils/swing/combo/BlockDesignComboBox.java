package ui.utils.swing.combo;

import ui.frmwork.resources.Resource;

/**
 * A resource combo box offering the given items (IP cores, designs, ...) to choose one from; the
 * selected item stays the object itself, and typing searches the list.
 */
public class BlockDesignComboBox extends BlockDesignComboBoxBase {

	/**
	 * Typing searches the items; the selection stays one of the given objects, not the typed text.
	 */
	public BlockDesignComboBox(String description, Object[] items, Resource resource) {
		super(description, items, resource);
	}
}
