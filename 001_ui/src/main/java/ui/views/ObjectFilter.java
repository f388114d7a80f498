package ui.views;

import ui.data.prefs.DataObject;

/**
 * Decides which objects of the design a view or a container takes: a view that shows only some
 * kinds of objects (timing paths, floorplan items, runs, ...) asks its filter about each object
 * that is offered to it.
 */
public interface ObjectFilter {

  /** Whether the object passes the filter. */
  boolean accept(DataObject object);
}
