package ui.views.scratchpad;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.ActionSource;
import ui.data.prefs.DataObject;

/**
 * Starts dragging the objects of the selected scratch pad rows, so that other views can take
 * them; the drag copies, it never moves the objects off the pad.
 */
class DragGestureHandler implements DragGestureListener {

  final ScratchPadView owner;

  DragGestureHandler(ScratchPadView spv) {
    owner = spv;
  }

  @Override
  public void dragGestureRecognized(DragGestureEvent dge) {
    ArrayList<DataObject> objects = new ArrayList<>();
    // Rows with no data object are skipped.
    for (int row : owner.treeTable.getSelectedRows()) {
      DataObject object = owner.treeTable.getDataObjectAt(row);
      if (object != null) {
        objects.add(object);
      }
    }
    // With nothing to drag, no drag starts and the gesture is ignored.
    if (!objects.isEmpty()) {
      // The copy cursor is used; the pad keeps its objects.
      dge.startDrag(DragSource.DefaultCopyDrop, new ObjectsTransferable(objects));
    }
  }

  /** The dragged objects, as a collection of the design's data objects. */
  private static final class ObjectsTransferable implements Transferable {
    private final Collection<DataObject> objects;

    ObjectsTransferable(Collection<DataObject> objects) {
      this.objects = objects;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
      // Only the data-object flavor is offered. Every other flavor is refused and makes
      // getTransferData throw.
      return new DataFlavor[] { ActionSource.DATA_FLAVOR };
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
      return ActionSource.DATA_FLAVOR.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
      if (!isDataFlavorSupported(flavor)) {
        throw new UnsupportedFlavorException(flavor);
      }
      // The list itself is returned, not a copy, so the receiver gets the same objects the pad
      // holds.
      return objects;
    }
  }
}
