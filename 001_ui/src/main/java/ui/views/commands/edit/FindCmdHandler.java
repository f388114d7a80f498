package ui.views.commands.edit;

import ui.views.FloorplanView;

/**
 * Finds the cells, nets and ports of the floorplan's design whose names match a pattern that the
 * user gives, and lists them in the find results window.
 */
public class FindCmdHandler extends FindAction {

  public FindCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  protected String findObjects(String pattern) {
    // Joins matching cells, nets and ports into one list; only cells and nets are searched through
    // the hierarchy.
    return "[concat [get_cells -hierarchical {" + pattern + "}] [get_nets -hierarchical {" + pattern
        + "}] [get_ports {" + pattern + "}]]";
  }
}
