package ui.views.commands;

import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.FloorplanView;

/**
 * Creates a pblock for each selected cell, named after the cell, and assigns the cell to it.
 */
public class CreatePblocksCmdHandler extends FloorplanCmdHandler {

  public CreatePblocksCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    return getDesign() != null && !isBusy() && hasSelectedOfKind(DataType.INSTANCE);
  }

  /** The name of the pblock of the cell: pblock_ and the cell's name, with its hierarchy separators replaced. */
  static String pblockName(DataObject cell) {
    // Hierarchy separators become underscores, so cell top/u1/core gives pblock_top_u1_core.
    return "pblock_" + cell.getName().replace('/', '_');
  }

  /** The commands that create the pblocks of the cells. */
  protected List<String> createCommands(List<DataObject> cells) {
    List<String> commands = new ArrayList<String>();
    for (DataObject cell : cells) {
      String pblock = pblockName(cell);
      // Two commands per cell, in this order: the pblock must exist before the cell is added to
      // it.
      commands.add("create_pblock {" + pblock + "}");
      commands.add("add_cells_to_pblock [get_pblocks {" + pblock + "}] [get_cells {" + cell.getName() + "}]");
    }
    return commands;
  }

  @Override
  protected void run() {
    List<DataObject> cells = getSelectedOfKind(DataType.INSTANCE);
    if (!cells.isEmpty()) {
      runTclCommands(createCommands(cells));
    }
  }

  @Override
  public String getCommandId() {
    return "CreatePblocks";
  }
}
