package ui.data.floorplan;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the placement check of a design's floorplan, which
 * tells what a placing command may do with the design's cells, pins and sites. It answers from
 * what the program kept on the objects (a cell's "placed" and "fixed", a site's or a device
 * cell's "occupied" and "prohibited", a cell's "selectable") and on itself (the lists "cells" and
 * "pins" of the objects that it holds); a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Command extends NativeObject {

  public Command(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Command");
  }

  private static DbObject of(Object object) {
    return DbObject.forObject(object);
  }

  private static long handleOf(Object object) {
    return (object == null) ? 0L : of(object).handle();
  }

  public boolean isPlaced(Object cell) {
    return of(cell).getBoolean("placed");
  }

  /** A cell can be assigned a place unless it is fixed where it is. */
  public boolean canAssign(Object cell) {
    return !of(cell).getBoolean("fixed");
  }

  /** A cell can be selected unless it was made unselectable. */
  public boolean canSelect(Object cell) {
    DbObject record = of(cell);
    return !record.has("selectable") || record.getBoolean("selectable");
  }

  public boolean containsCell(Object cell) {
    return record().list("cells").contains(handleOf(cell));
  }

  public boolean containsPin(Object pin) {
    return record().list("pins").contains(handleOf(pin));
  }

  /** A site is available when nothing occupies it and it is not prohibited. */
  public boolean isSiteAvailable(Object site) {
    DbObject record = of(site);
    return !record.getBoolean("occupied") && !record.getBoolean("prohibited");
  }

  public boolean isCellAvailable(Object deviceCell) {
    return isSiteAvailable(deviceCell);
  }
}
