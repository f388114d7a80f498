/*
 * Mouse handler for the source tree that runs the open-source command on a double click over a row
 * already in the view's selection.
 */
package ui.views.opensource;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.utils.swing.SwingUtils;

class OpenSourceTreeMouseListener extends MouseAdapter {
  final OpenSourceTreePanel owner;

  OpenSourceTreeMouseListener(OpenSourceTreePanel panel) {
    super();
    owner = panel;
  }

  @Override
  public void mouseClicked(MouseEvent event) {
    // Nested panels ignore clicks entirely.
    if (owner.nested) {
      return;
    }
    if (SwingUtils.isDoubleClick(event)) {
      CellSelection selection = owner.projectView.getSelection();
      DataObject obj = owner.getObjectAt(event.getPoint());
      if (obj != null && selection.isSelected(obj)) {
        ActionHandler action = owner.projectView.getAction(CommandId.OPEN_SOURCE);
        // The command runs only if the view provides it and it reports that it can perform.
        if (action != null && action.canPerform()) {
          action.perform();
        }
      }
    }
  }

}
