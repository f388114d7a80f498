package ui.views.commands;

import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;

/**
 * Clears placement: of the selected cells, or, when none is selected, of the whole design after
 * the user confirms.
 */
public class ClearPlacementCmdHandler extends FloorplanCmdHandler {

  public ClearPlacementCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    List<DataObject> cells = getSelectedOfKind(DataType.INSTANCE);
    if (!cells.isEmpty()) {
      runTclCommand("place_cell -unplace " + tclObjects("get_cells", cells));
    } else if (CustomOptionPane.showTypedDialog(view.getFrame(), "OK to clear the placement of the whole design?",
        "Clear Placement", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION) {
      runTclCommand("place_design -unplace");
    }
  }

  @Override
  public String getCommandId() {
    return "ClearPlacement";
  }
}
