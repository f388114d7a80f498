/*
 * Transfer handler offering copy or move that packs the owner's selected objects into an
 * ItemTransferable; they are copied into a HashSet, so equal items collapse, and nothing happens
 * after export.
 */
package ui.panel.selection;

import java.awt.datatransfer.Transferable;
import java.util.HashSet;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.prefs.DataObject;
import ui.data.prefs.ItemTransferable;

class SelectionTransferHandler extends TransferHandler {
    final CellRenderContext owner;

    SelectionTransferHandler(CellRenderContext owner) {
        super();
        this.owner = owner;
    }

    public int getSourceActions(JComponent c) {
        return TransferHandler.COPY_OR_MOVE;
    }

    protected void exportDone(JComponent c, Transferable t, int action) {
    }

    protected Transferable createTransferable(JComponent c) {
        return new ItemTransferable(new HashSet<DataObject>(owner.getSelectedObjects()));
    }
}
