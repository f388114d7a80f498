/*
 * Drop target for the scratch pad. On drag enter and on drop it has the view convert the
 * transferable into objects, and it accepts a copy only when the view can add them. The other drag
 * callbacks do nothing, so the drag is judged only once, on entry.
 */
package ui.views.scratchpad;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.Collection;

import ui.utils.AppEnvironment;

class ScratchPadDropListener implements DropTargetListener {
	final ScratchPadView owner;
	
	ScratchPadDropListener(ScratchPadView spv) {
		owner = spv;
	}

	/* (overridden)
	 * @see java.awt.dnd.DropTargetListener#dragEnter(java.awt.dnd.DropTargetDragEvent)
	 */
	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
		if (canAcceptDrop()) {
			Collection list = owner.getTransferObjects(dtde.getTransferable());
			if (owner.canAddObject(list)) {
				dtde.acceptDrag(DnDConstants.ACTION_COPY);
				return;
			}
		}
		
		// Reached when drops are blocked or when the view refuses the objects.
		dtde.rejectDrag();
	}
	
	/* (overridden)
	 * @see java.awt.dnd.DropTargetListener#dragOver(java.awt.dnd.DropTargetDragEvent)
	 */
	@Override
	public void dragOver(DropTargetDragEvent dtde) {
		// do nothing
	}

	/* (overridden)
	 * @see java.awt.dnd.DropTargetListener#dropActionChanged(java.awt.dnd.DropTargetDragEvent)
	 */
	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {
		// do nothing
	}

	/* (overridden)
	 * @see java.awt.dnd.DropTargetListener#dragExit(java.awt.dnd.DropTargetEvent)
	 */
	@Override
	public void dragExit(DropTargetEvent dte) {
		// do nothing
	}

	/* (overridden)
	 * @see java.awt.dnd.DropTargetListener#drop(java.awt.dnd.DropTargetDropEvent)
	 */
	@Override
	public void drop(DropTargetDropEvent dtde) {
		// success stays false unless the objects were actually added.
		boolean success = false;
		if (canAcceptDrop()) {
			Collection list = owner.getTransferObjects(dtde.getTransferable());
			if (owner.canAddObject(list)) {
				owner.addObjects(list);
				
				dtde.acceptDrop(DnDConstants.ACTION_COPY);
				success = true;
			}
		}
		// Every drop ends with exactly one of acceptDrop or rejectDrop, and dropComplete reports
		// the same outcome.
		if (!success) {
			dtde.rejectDrop();
		}
		dtde.dropComplete(success);
	}

	/**
	 * True only when both isGuiReady and isBackgroundTaskActive return false.
	 */
	private boolean canAcceptDrop() {
		return !(AppEnvironment.isGuiReady() || AppEnvironment.isBackgroundTaskActive());
	}

}
