package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: a filter over the objects that a native set names (the
 * payload of an event of the database, such as the objects that it removed). The set is the
 * object behind the handle and the objects of its lists. With keepMatches true the filter takes
 * the objects of the set; with false it takes every other object.
 */
public class ObjectFilter extends NativeObject implements ui.views.ObjectFilter {

  private final boolean keepMatches;

  public ObjectFilter(long objects, boolean keepMatches) {
    super(objects);
    this.keepMatches = keepMatches;
  }

  /** Whether the set names the object. */
  public boolean matches(Object object) {
    long handle = DeviceData.handleOf(object);
    if (handle == 0 || getHandle() == 0) {
      return false;
    }
    if (handle == getHandle()) {
      return true;
    }
    DbObject set = DbObject.at(getHandle(), "ObjectSet");
    for (String list : set.listNames()) {
      if (set.list(list).contains(handle)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean accept(DataObject object) {
    return matches(object) == keepMatches;
  }

  /**
   * Adds to the selection the objects of the project's selection that the filter takes (with
   * keep), or those it leaves (without).
   */
  public void apply(ui.frmwork.SelectionBuilder selection, boolean keep, ui.project.Project project) {
    if (project == null || project.getSelection() == null) {
      return;
    }
    java.util.List<DataObject> visited = new java.util.ArrayList<>();
    for (Object object : project.getSelection().getSelectedObjects()) {
      if (object instanceof DataObject && accept((DataObject) object) == keep) {
        selection.addObject((DataObject) object, project, visited);
      }
    }
  }
}
