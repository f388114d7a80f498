package ui.utils.swing.panels;

import ui.frmwork.resources.Resource;

/**
 * A table of elements that the user adds, edits and removes with the buttons beside it (see
 * TableCombinedPanel). Subclasses build the table, say whether elements can be edited and removed,
 * and carry out the actions; the table is not built until they call init.
 */
public abstract class TablePanel extends TableCombinedPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * @param name the title of the panel
	 * @param resource its description
	 * @param contentBordered whether the table gets a border
	 */
	public TablePanel(String name, Resource resource, boolean contentBordered) {
		super(name, resource, contentBordered);
	}

	/** Whether the selected elements can be removed (the remove button and the Delete key). */
	protected abstract boolean isRemovable();

	/** Whether the selected element can be edited (the edit button). */
	protected abstract boolean isEditable();

	/** Removes all elements. */
	protected abstract void onClear();

	@Override
	protected boolean hasAddButton() {
		// Every table panel shows the add button.
		return true;
	}

	@Override
	protected boolean hasEditButton() {
		// The subclass is asked on every call, so the answer follows its current state.
		return isEditable();
	}

	@Override
	protected boolean hasRemoveButton() {
		return isRemovable();
	}

	@Override
	protected boolean hasMoveButtons() {
		// Rows of a table panel are not reordered, so no move buttons are shown and the move
		// actions below do nothing.
		return false;
	}

	/** Subclasses remove the elements in onRemove; nothing more is done here. */
	@Override
	protected void doRemove() {
	}

	/** There are no move buttons. */
	@Override
	protected void doMoveUp() {
	}

	@Override
	protected void doMoveDown() {
	}

	/** Removes all elements and updates the buttons. */
	public void clear() {
		onClear();
		// The buttons are updated after clearing, so they match the emptied table.
		updateButtons();
	}
}
