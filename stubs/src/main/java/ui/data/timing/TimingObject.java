package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a point of a timing path (a row of a path report):
 * the cell pin that the path passes, its cell, and the site the cell is placed on. It keeps in
 * Java what the program gives it and answers from that: the members "cellPin", "cell" and "site"
 * (handles; 0 for none) and the text of its pin reuse.
 */
public class TimingObject extends NativeObject {

  public TimingObject(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingObject");
  }

  /** The cell of the point: its own, else the cell of its cell pin; null when it has none. */
  public ui.data.prefs.Cell getCell() {
    long cell = record().getHandle("cell");
    if (cell != 0) {
      return new ui.data.prefs.Cell(cell);
    }
    ui.data.ahier.HierInstTerm pin = getCellPin();
    return (pin != null) ? pin.getCell() : null;
  }

  /** The cell pin that the path passes here; null when the point is no pin. */
  public ui.data.ahier.HierInstTerm getCellPin() {
    long pin = record().getHandle("cellPin");
    return (pin != 0) ? new ui.data.ahier.HierInstTerm(pin) : null;
  }

  /** The site that the point's cell is placed on; null when it is not placed. */
  public ui.data.device.site.Site getSite() {
    long site = record().getHandle("site");
    return (site != 0) ? new ui.data.device.site.Site(site) : null;
  }

  public String getPinReuseText() {
    return record().getString("pinReuseText");
  }

  public boolean hasCell() {
    return record().getHandle("cell") != 0;
  }

  public boolean hasCellPin() {
    return record().getHandle("cellPin") != 0;
  }
}
