package ui.views.actions;

import java.util.ArrayList;

import ui.PlanAheadBaseTab;
import ui.data.prefs.DataObject;
import ui.views.ToolbarModel;

/**
 * The tables of parameters (the properties of the hardware objects) that a view shows: when its
 * hardware changes (a target is opened), they are filled anew from the objects they show.
 */
final class ParamTableModelImpl {

  private ParamTableModelImpl() {
  }

  /** Shows the properties of the objects that the properties view of the tab shows, read anew. */
  static void refresh(PlanAheadBaseTab tab) {
    // A null tab or a tab with no properties view is ignored.
    ToolbarModel properties = (tab != null) ? tab.getPropertiesView() : null;
    if (properties == null) {
      return;
    }
    // Copied first, so setObjects reads a list of its own rather than the collection the view
    // returned.
    ArrayList<DataObject> objects = new ArrayList<DataObject>(properties.getObjects());
    properties.setObjects(objects.iterator(), properties);
  }
}
