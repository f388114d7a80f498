/*
 * Lets the selected items of a tree panel be dragged out, for copy or move, as one
 * ItemTransferable.
 */
package ui.panel.selection;

import java.awt.datatransfer.Transferable;
import java.util.LinkedHashSet;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.prefs.DataObject;
import ui.data.prefs.ItemTransferable;

/** Drags the selected items of a tree panel (each once, in row order). */
class TreePanelTransferHandler extends TransferHandler {
	final AbstractSelectableTreePanel owner;

	TreePanelTransferHandler(AbstractSelectableTreePanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int getSourceActions(JComponent c) {
		return TransferHandler.COPY_OR_MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		// With nothing selected no transferable is made, so no drag starts.
		if (owner.tree.getSelectionCount() == 0)
			return null;
		// The LinkedHashSet drops repeated items but keeps the order getSelectedItems gives.
		return new ItemTransferable(new LinkedHashSet<DataObject>(owner.getSelectedItems()));
	}
}
