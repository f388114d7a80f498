package ui.views.floorplan;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ui.data.Design;
import ui.data.prefs.DataObject;

/**
 * Keeps the objects of a design that the floorplan shows as selected, in the order they were
 * selected, until the design goes away.
 */
public class SelectionHelper {

  private final Design design;
  /**
   * A linked set: no repeats, and getSelected keeps the order of first selection. Selecting an
   * object again does not move it to the end.
   */
  private final Set<DataObject> selected = new LinkedHashSet<DataObject>();

  public SelectionHelper(Design design) {
    this.design = design;
  }

  public Design getDesign() {
    return design;
  }

  public void select(DataObject object) {
    // Null is ignored, not stored.
    if (object != null) {
      selected.add(object);
    }
  }

  public void deselect(DataObject object) {
    selected.remove(object);
  }

  public boolean isSelected(DataObject object) {
    return selected.contains(object);
  }

  public List<DataObject> getSelected() {
    // A copy, so the caller can walk it while the selection changes.
    return new ArrayList<DataObject>(selected);
  }

  public void clear() {
    selected.clear();
  }

  /** The design goes away: the selection is dropped. */
  public void cleanup() {
    selected.clear();
  }
}
