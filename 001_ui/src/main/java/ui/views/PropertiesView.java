package ui.views;

import java.util.Collections;

import ui.data.experiment.Run;
import ui.experiment.table.ExpRunPropPanels;

/**
 * The Properties view of a project view: it shows the properties of the objects that the view's
 * commands hand to it.
 */
public class PropertiesView extends ToolbarModel {

  public PropertiesView(ProjectView view) {
    super(ToolViewType.PROPERTIES, view);
  }

  /**
   * Shows the properties of the run (its general settings, options, reports, log and messages)
   * with the page of the index in front.
   *
   * @param run the run
   * @param page the index of the page, as ExpRunPropPanels numbers them
   */
  public void showRun(Run run, int page) {
    if (run == null) {
      return;
    }
    setObjects(Collections.singletonList(run).iterator(), this);
    if (!(getPropertyPanels() instanceof ExpRunPropPanels)) {
      setPropertyPanels(new ExpRunPropPanels((ProjectView) getHost(), this));
    }
    selectPage(page);
  }
}
