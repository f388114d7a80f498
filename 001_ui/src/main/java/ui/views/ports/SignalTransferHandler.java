/*
 * Drag-and-drop transfer handler for the signal tree. It packs the project view's current
 * selection, plus the objects the design reports as related to it, into an ItemTransferable. It
 * refuses the drag when a device constraint blocks that selection.
 */
package ui.views.ports;

import java.awt.datatransfer.Transferable;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.prefs.ItemTransferable;
import ui.data.device.pins.DeviceConstraint;

class SignalTransferHandler extends TransferHandler {

    final TreeViewModel model;
    final SignalTreeController treeController;

    SignalTransferHandler(SignalTreeController treeController, TreeViewModel model) {
        this.treeController = treeController;
        this.model = model;
    }

    public int getSourceActions(JComponent c) {
        return TransferHandler.COPY_OR_MOVE;
    }

    @Override
    protected Transferable createTransferable(JComponent comp) {
        Set<Object> draggedComponents = new HashSet<Object>(treeController.projectView.getSelection());
        // Returning null means no transfer is created, so a blocked selection can be neither moved
        // nor copied.
        if (DeviceConstraint.isBlocked(treeController.projectView.floorplanView.getDesign(), draggedComponents)) {
            return null;
        }
        // The label is built before related objects are added, so it describes only what was
        // selected.
        String label = ItemTransferable.describe(draggedComponents);
        draggedComponents.addAll(treeController.projectView.floorplanView.getDesign().getRelated(draggedComponents));
        Transferable tr = new ItemTransferable(label, draggedComponents);
        return tr;
    }
}
