/*
 * Clears the internal VREF of the I/O banks selected in the device view by setting their VREF to
 * 0.0. With no bank selected, it shows an information dialog instead. Nothing happens in read-only
 * mode.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.actions.PlaceActions;
import ui.data.prefs.CellSelection;
import ui.data.device.iobank.ConstraintHolder;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.utils.swing.CustomOptionPane;

class RemoveVrefAction extends AbstractAction {
  final InternalVrefView view;

  RemoveVrefAction(InternalVrefView view) {
    super();
    this.view = view;
    putValue("Name", "Remove");
    putValue("ShortDescription", "Remove");
    putValue(
        "LongDescription",
        ResourceHelper.getResourceDescription(Strings2.DeviceConstraintsView_REMOVE));
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    if (view.owner.controller.isReadOnly()) {
      return;
    }
    CellSelection selection = view.owner.getDeviceView().getCellSelection();
    // Only ConstraintHolder items count as banks; other selected cells are ignored.
    List list = new ArrayList(selection.getItems(ConstraintHolder.class));
    if (!list.isEmpty()) {
      // 0.0 is the same value the tree's transfer handler passes for a drop on the NONE folder, so
      // both paths clear the VREF the same way.
      new PlaceActions().setInternalVrefs(view.owner.getConstraintData(), 0.0F, list);
    } else {
      // The dialog is parented on the view's panel, so it appears over the Internal VREF list.
      CustomOptionPane.showTextDialog(
          view.panel, "Please select an I/O bank first.", "Remove Internal VREF", JOptionPane.INFORMATION_MESSAGE);
    }
  }
}
