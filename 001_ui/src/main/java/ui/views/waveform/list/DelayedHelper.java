package ui.views.waveform.list;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.util.ArrayList;
import java.util.Collection;

import ui.utils.AppEnvironment;

/**
 * The drop support of the name tree, set up once the tree shows: objects dragged from the
 * simulation's object and scope views, as a list of object ids, are added to the waveform where
 * they are dropped; rows dragged within the waveform move there.
 */
class DelayedHelper extends DropTargetAdapter {
    final NameTreePanel tree;
    private DropTarget dropTarget;

    DelayedHelper(NameTreePanel tree) {
        this.tree = tree;
        // The drop target registers itself on the tree and is active at once; cleanup undoes this.
        dropTarget = new DropTarget(tree, DnDConstants.ACTION_COPY_OR_MOVE, this, true);
    }

    @Override
    public void dragOver(DropTargetDragEvent event) {
        // Rejecting here shows the no-drop cursor wherever the executive will not take a drop, and
        // once the view is gone.
        if (tree.waveform == null || tree.waveform.executive == null
                || !tree.waveform.executive.canDrop(event.getLocation().x, event.getLocation().y)) {
            event.rejectDrag();
        } else {
            event.acceptDrag(event.getDropAction());
        }
    }

    @Override
    public void drop(DropTargetDropEvent event) {
        if (tree.waveform == null || tree.waveform.executive == null) {
            event.rejectDrop();
            return;
        }
        int x = event.getLocation().x;
        int y = event.getLocation().y;
        try {
            // The drop is accepted before the transferable is read, as the drag-and-drop API
            // requires.
            event.acceptDrop(event.getDropAction());
            // A source offering only the move action is taken as a drag of waveform rows, and the
            // transferable is not read.
            if (event.getSourceActions() == DnDConstants.ACTION_MOVE) {
                tree.waveform.executive.dropFromWaveform(x, y, false);
            } else if (event.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                String data = (String) event.getTransferable().getTransferData(DataFlavor.stringFlavor);
                tree.waveform.executive.dropFromSimulation(parseIds(data), x, y);
            }
            // Reached also when no string flavour is offered, so such a drop ends as done with
            // nothing added.
            event.dropComplete(true);
        } catch (Exception ex) {
            // Any failure ends the drop as failed rather than leaving the drag session open.
            AppEnvironment.logError(ex);
            event.dropComplete(false);
        }
    }

    /** The ids of the dragged objects, separated by blanks or commas. */
    private static Collection<Long> parseIds(String data) {
        Collection<Long> ids = new ArrayList<>();
        // Example: " 12, 34 ,x" trims to "12, 34 ,x" and gives [12, 34]. An empty string splits
        // into one empty piece, which is skipped, so the list is empty.
        for (String id : data.trim().split("[\\s,]+")) {
            try {
                ids.add(Long.parseLong(id));
            } catch (NumberFormatException ex) {
                // not an object id: it is left out
            }
        }
        return ids;
    }

    void cleanup() {
        if (dropTarget != null) {
            dropTarget.removeDropTargetListener(this);
            // The fields are cleared so that a second cleanup does nothing.
            tree.setDropTarget(null);
            dropTarget = null;
        }
    }
}
