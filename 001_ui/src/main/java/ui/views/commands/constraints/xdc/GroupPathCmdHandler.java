package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Groups the paths from the first selected object to the others, so that they are reported and optimized together.
 */
public class GroupPathCmdHandler extends XdcConstraintCmdHandler {

  public GroupPathCmdHandler(FloorplanView view) {
    // PATHS makes the first selected object the start and the others the ends.
    super(view, "group_path", "-name path_group", Objects.PATHS);
  }

  @Override
  public String getCommandId() {
    return "GroupPath";
  }
}
