package ui.docking;

import ui.analyzer.config.AppContext2;
import ui.analysis.config.panels.TablePanelBase;
import ui.frmwork.resources.Resource;

/**
 * Base class for the dockable widgets that monitor the project.
 */
public abstract class DockablePanelBase extends TablePanelBase {

  /**
   * Binds to the shared application context and turns on project monitoring for every subclass.
   */
  protected DockablePanelBase(Resource resource) {
    super(AppContext2.getContext(), true, resource);
    setMonitorProject(true);
  }
}
