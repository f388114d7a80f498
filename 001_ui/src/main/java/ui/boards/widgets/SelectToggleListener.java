package ui.boards.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Listens to the 'select all'/'select none' action button
 */
class SelectToggleListener implements ActionListener {

  /*
   * Internal Instance Data
   */

  private boolean                         selectAll;
  /**
   * This uses the dialog's package-visible checkbox map.
   */
  final AreaSelectDialog dialog;

  /*
   * Methods
   */

  /**
   * Constructs the listener for a 'select all/none' button in the given dialog
   * @param dialog the dialog where listener is active
   * @param selectAll if true, button will select all, otherwise deselect all
   */
  SelectToggleListener(AreaSelectDialog dialog, boolean selectAll) {
    this.dialog = dialog;
    this.selectAll = selectAll;
  }
  
  /**
  * Toggles all boxes as requested
  */
  @Override
  public void actionPerformed(ActionEvent e) {
    Collection<ResourceCheckBox> objects = dialog.checkboxes.values();
    for (ResourceCheckBox cb : objects) {
      // Types with no objects have a null checkbox and are skipped.
      if (cb == null) continue;
      // Each setSelected call fires that checkbox's own change listener, so counts and the OK
      // button update once per box.
      cb.setSelected(selectAll);
    }
  }
}
