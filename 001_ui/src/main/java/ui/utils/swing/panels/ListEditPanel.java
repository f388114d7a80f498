package ui.utils.swing.panels;

import ui.frmwork.resources.Resource;

/**
 * A table of list entries with the buttons of a list editor beside it: subclasses make the table
 * and carry out add, remove and (when they keep the move buttons) moving rows in the onAdd,
 * onRemove, onMoveUp and onMoveDown actions. The table is not built until they call init.
 */
public abstract class ListEditPanel extends TableCombinedPanel {

	private static final long serialVersionUID = 1L;

	public ListEditPanel(String title, Resource resource) {
		super(title, resource);
	}

	/** Whether the move up and move down buttons are shown. */
	protected boolean hasRowMoveButtons() {
		// The move buttons are shown by default. Subclasses return false to hide both.
		return true;
	}

	@Override
	protected boolean hasMoveButtons() {
		// Subclasses choose the move buttons through hasRowMoveButtons instead of overriding this.
		return hasRowMoveButtons();
	}

	/** The actions are the subclass's onRemove, onMoveUp and onMoveDown; nothing more here. */
	@Override
	protected void doRemove() {
	}

	@Override
	protected void doMoveUp() {
	}

	@Override
	protected void doMoveDown() {
	}
}
