package ui.boards.widgets;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.data.prefs.BlockKind;

/**
 * Listens to changes the user makes to the check box selection
 */
class TypeCheckListener implements ChangeListener {

  /*
   * Internal Instance Data
   */
  final BlockKind                    objectType;
  /**
   * The dialog is held so that each checkbox change can refresh the dialog's state.
   */
  final AreaSelectDialog dialog;

  /*
   * Methods
   */

  /**
   * Constructs the checkbox listener for the given object type and dialog
   * @param dialog the dialog where listener is active
   * @param type the object type that this listener covers
   */
  TypeCheckListener(AreaSelectDialog dialog, BlockKind type) {
    this.dialog = dialog;
    this.objectType = type;
  }

  /**
   * Listens to changes to the check state
   */
  @Override
  public void stateChanged(ChangeEvent e) {
    // The type state is stored first, then the selection count, then the OK button, each reading
    // the current checkbox states.
    dialog.updateTypeState(objectType);
    dialog.updateSelectionCount();
    dialog.updateOkButton();
  }
}
