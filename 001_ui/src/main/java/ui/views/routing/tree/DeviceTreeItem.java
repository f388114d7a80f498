package ui.views.routing.tree;

import java.util.ArrayList;
import java.util.List;

import ui.views.fed.device.DeviceView;
import ui.views.fededitor.FedEditor;

/**
 * An entry of a floorplan's device tree: the device views of one device, the first of them the
 * primary view (the one whose editor loads the routing), the last one active.
 */
public class DeviceTreeItem {

  private final List<DeviceView> views = new ArrayList<>();
  private DeviceView active;

  public DeviceTreeItem(DeviceView primary) {
    views.add(primary);
    active = primary;
  }

  public void addView(DeviceView view) {
    // A view added again is not duplicated, but it becomes active.
    if (!views.contains(view)) {
      views.add(view);
    }
    active = view;
  }

  public void removeView(DeviceView view) {
    views.remove(view);
    if (active == view) {
      // When the active view goes, the last view left becomes active; with none left it is null.
      active = views.isEmpty() ? null : views.get(views.size() - 1);
    }
  }

  public List<DeviceView> getViews() {
    // A copy, so callers cannot change the item's views.
    return new ArrayList<>(views);
  }

  /** The editor of the active view. */
  public FedEditor getEditor() {
    return (active != null) ? active.getEditor() : null;
  }

  /** The editor of the primary view. */
  public FedEditor getPrimaryEditor() {
    // The primary view is whichever is first; removing it makes the next one primary.
    return views.isEmpty() ? null : views.get(0).getEditor();
  }
}
