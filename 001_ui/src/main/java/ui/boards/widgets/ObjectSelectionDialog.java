package ui.boards.widgets;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;

/**
 * A dialog that shows and lets user change the current object selection.
 * Takes a snapshot of the selection when a selection is first set from
 * this dialog, and restores the snapshot when the dialog is closed.
 */
public abstract class ObjectSelectionDialog extends BaseDialog {

  /*
   * Internal Instance Data
   */
  private ArrayList<DataObject>    selectedSnapshot;
  /**
   * Starts true so that only the first call to setSelection records the snapshot.
   */
  private boolean                         snapshotPending = true;
  private CellSelection selectionHandler;

  /*
  * Methods
  */

  /**
   * Constructs the dialog
   * @param parent the parent window
   * @param title the dialog title
   * @param selectionHandler the selection handler
   */
  public ObjectSelectionDialog(Component parent, String title, CellSelection selectionHandler) {
    super(parent, title);
    this.selectionHandler = selectionHandler;
  }

  /**
   * Sets the given selection, taking a snapshot of the current
   * selection on the first call
   * @param objects list of objects selected
   */
  public void setSelection(Collection<? extends DataObject> objects) {
    if (snapshotPending) {
      snapshotPending = false;
      // The snapshot is a copy of the selection as it was before this dialog changed anything.
      selectedSnapshot = new ArrayList<DataObject>(selectionHandler.getSelectedItems());
    }
    // The apply call is bracketed by beginUpdate and endUpdate so the selection is changed as one
    // batch.
    selectionHandler.beginUpdate();
    selectionHandler.apply(objects.iterator(), this);
    selectionHandler.endUpdate();
  }

  /**
   * Cancels the dialog, and restores selection indicated by last snapshot
   */
  @Override
  public void onCancel() {
    super.onCancel();
    restoreSelection();
  }

  /**
   * Confirms the dialog, and restores selection indicated by last snapshot
   */
  @Override
  public void confirmSelection() {
    // Confirming also restores the snapshot, so any selection previewed in the dialog does not
    // stay after it closes.
    super.confirmSelection();
    restoreSelection();
  }
  
  /**
   * Restores object selection to the given saved selection snapshot
   */
  private void restoreSelection() {
    // If setSelection was never called, there is no snapshot and the selection is left as it is.
    if (!snapshotPending) {
      selectionHandler.beginUpdate();
      selectionHandler.apply(selectedSnapshot.iterator(), this);
      selectionHandler.endUpdate();
    }
  }

}
