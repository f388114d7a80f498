package ui.views.gadgetpane.model;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.collections.ItemIterator;
import ui.project.Project2;

/**
 * The dashboard of a project as the gadget configuration sees it: the gadgets it holds, by name,
 * read from the dashboard model of the project's design data.
 */
public class DashboardModel {

  private final Project2 project;

  public DashboardModel(Project2 project) {
    this.project = project;
  }

  public Project2 getProject() {
    return project;
  }

  /** What keeps the gadgets of the dashboard: the model itself. */
  public DashboardModel getGadgetManager() {
    return this;
  }

  /** The names of the dashboard's gadgets, in the order the dashboard keeps them. */
  public String[] getGadgets() {
    // A new array on each call, empty when the dashboard has no gadgets.
    List<String> names = new ArrayList<>();
    ItemIterator<String> it = project.getDataModel().getDashboardModel().getGadgetModel().iterateNames();
    while (it.hasNext()) {
      names.add(it.next());
    }
    return names.toArray(new String[0]);
  }
}
