package ui.views.commands;

import java.util.List;

import ui.clearplacement.PlacementWizard;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.utils.setup.wizard.WizardPage;
import ui.views.FloorplanView;

/**
 * Clears placement: of the selected cells, or, when none is selected, of the cells and ports that
 * the user chooses in the Clear Placement wizard.
 */
public class ClearPlacementCmdHandler extends FloorplanCmdHandler {

  public ClearPlacementCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    // The command is off without an open design and while the tool is busy.
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    List<DataObject> cells = getSelectedOfKind(DataType.INSTANCE);
    // Selected cells take precedence: they are unplaced at once by Tcl, and the wizard opens only
    // when no cell is selected.
    if (!cells.isEmpty()) {
      runTclCommand("place_cell -unplace " + tclObjects("get_cells", cells));
    } else {
      WizardPage.show(new PlacementWizard(view.getFrame(), view.getFloorplan()));
    }
  }

  @Override
  public String getCommandId() {
    return "ClearPlacement";
  }
}
