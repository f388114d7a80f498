package ui.docking;

import ui.analyzer.config.AppContext2;
import ui.boards.widgets.BaseTreeTableView;
import ui.frmwork.resources.Resource;

/**
 * Base class for the dockable widgets that monitor the project.
 */
public abstract class DockableBasePanel extends BaseTreeTableView {

  /**
   * Binds to the shared application context and turns on project monitoring for every subclass.
   */
  public DockableBasePanel(Resource resource) {
    super(AppContext2.getContext(), true, resource);
    setMonitorProject(true);
  }
}
