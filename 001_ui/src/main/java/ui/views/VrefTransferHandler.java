/*
 * Drag-and-drop handler for the Internal VREF tree. A drop of selected I/O banks onto a voltage
 * folder sets that voltage, and a drop onto NONE sets 0.0. Acceptance depends on the device view's
 * cell selection and on the exact drop target. Drags export the constraint data's selected banks.
 */
package ui.views;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;

import ui.actions.PlaceActions;
import ui.data.prefs.CellSelection;
import ui.data.prefs.ItemTransferHandler;
import ui.data.prefs.ItemTransferable;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.iconstr.IoBankConstraints;

class VrefTransferHandler extends ItemTransferHandler {
  final InternalVrefView view;

  VrefTransferHandler(InternalVrefView view) {
    super();
    this.view = view;
  }

  @Override
  public boolean canImport(TransferHandler.TransferSupport transferSupport) {
    // Without a selected bank no drop is accepted anywhere.
    if (hasIoBanks()) {
      if (isDropOnNone(transferSupport)) {
        // A drop on NONE is allowed only if some selected bank still has a VREF; for example, if
        // both selected banks already lack one, the remainder is empty and the drop is refused.
        List list = new ArrayList(getIoBanks());
        list.removeAll(IoBankConstraints.getBanksWithoutVref(view.owner.getConstraintData()));
        return !list.isEmpty();
      } else {
        // Any other target must be a voltage folder itself.
        return isDropOnValue(transferSupport);
      }
    } else {
      return false;
    }
  }

  @Override
  public boolean importData(TransferHandler.TransferSupport transferSupport) {
    // Read-only mode refuses every drop before canImport is consulted.
    if (view.owner.controller.isReadOnly()) {
      return false;
    }
    if (canImport(transferSupport)) {
      List list = getIoBanks();
      // canImport has already required selected banks, so this list is expected to be non-empty.
      assert !list.isEmpty();
      // For a drop on NONE no Float is on the path, so the voltage is 0.0 and the VREF is cleared.
      float voltage = findDropValue(transferSupport);
      new PlaceActions().setInternalVrefs(view.owner.getConstraintData(), voltage, list);
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected Transferable createTransferable(JComponent jComponent) {
    // Exports the constraint data's selected banks; an empty selection falls back to the default
    // transferable.
    Collection collection =
        view.owner.getConstraintData().getSelection().getItems(ConstraintHolder.class);
    if (!collection.isEmpty()) {
      return new ItemTransferable(new ArrayList(collection));
    } else {
      return super.createTransferable(jComponent);
    }
  }

  private float findDropValue(TransferHandler.TransferSupport transferSupport) {
    Point point =
        ((JTree.DropLocation) transferSupport.getDropLocation()).getDropPoint();
    // Walks the closest path from the root down and takes the first Float, i.e. the voltage folder
    // containing the drop point.
    for (Object object : view.tree.getClosestPathForLocation(point.x, point.y).getPath()) {
      if (object instanceof Float) {
        return (Float) object;
      }
    }
    return 0.0F;
  }

  private boolean isDropOnValue(TransferHandler.TransferSupport transferSupport) {
    JTree.DropLocation dropLocation =
        (JTree.DropLocation) transferSupport.getDropLocation();
    // A child index of -1 means a drop onto the node rather than an insert between children, so
    // insert positions are rejected.
    if (dropLocation.getChildIndex() == -1) {
      return dropLocation.getPath().getLastPathComponent() instanceof Float;
    } else {
      return false;
    }
  }

  private boolean isDropOnNone(TransferHandler.TransferSupport transferSupport) {
    JTree.DropLocation dropLocation =
        (JTree.DropLocation) transferSupport.getDropLocation();
    // Same on-node rule as isDropOnValue, but the target must be the NONE marker node.
    if (dropLocation.getChildIndex() == -1) {
      return dropLocation.getPath().getLastPathComponent() instanceof NoneNode;
    } else {
      return false;
    }
  }

  private boolean hasIoBanks() {
    // Checks the device view's cell selection values for at least one ConstraintHolder.
    return CellSelection.hasInstances(
        view.owner.getDeviceView().getCellSelection().getValues(), ConstraintHolder.class);
  }

  private List<ConstraintHolder> getIoBanks() {
    CellSelection selection = view.owner.getDeviceView().getCellSelection();
    return new ArrayList(selection.getItems(ConstraintHolder.class));
  }
}
