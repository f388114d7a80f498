package ui.views.commands;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.views.FloorplanView;

/**
 * Creates a pblock for each selected cell, assigns the cell to it, and sizes and places the new
 * pblocks on the device for the resources of their cells.
 */
public class AutoCreatePblocksCmdHandler extends CreatePblocksCmdHandler {

  public AutoCreatePblocksCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  protected List<String> createCommands(List<DataObject> cells) {
    List<String> commands = super.createCommands(cells);
    StringBuilder pblocks = new StringBuilder();
    for (DataObject cell : cells) {
      // Each name is braced so that it stays one Tcl word; cells a and b give {a} {b}.
      pblocks.append(pblocks.length() > 0 ? " " : "").append('{').append(pblockName(cell)).append('}');
    }
    // Added after the superclass's commands, which create the pblocks that this one places.
    commands.add("place_pblocks -effort LOW -utilization 70 [get_pblocks {" + pblocks + "}]");
    return commands;
  }

  @Override
  public String getCommandId() {
    return "AutoCreatePblocks";
  }
}
