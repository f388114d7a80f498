package ui.data.fed.canvas;

import ui.data.ahier.HierInstance;
import ui.data.ahier.HierNet;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;
import ui.data.timing.TimingPath;

/**
 * Stand-in for the native design database: the fed canvas objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FedCanvas extends NativeObject {

  public FedCanvas(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FedCanvas");
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public void clearRoutes() {
    record().list("routes").clear();
  }

  public void refreshInstance(HierInstance instance) {
    record().list("requests").add(DbObject.key("refreshInstance", (instance == null) ? 0L : instance.getHandle()));
  }

  public void refreshNet(HierNet net) {
    record().list("requests").add(DbObject.key("refreshNet", (net == null) ? 0L : net.getHandle()));
  }

  public void refreshNets() {
    record().set("refreshNets", true);
  }

  public void refreshPath(TimingPath path) {
    record().list("requests").add(DbObject.key("refreshPath", (path == null) ? 0L : path.getHandle()));
  }

  public void refreshPblocks() {
    record().set("refreshPblocks", true);
  }

  public void refreshRoutes() {
    record().set("refreshRoutes", true);
  }

  public boolean shows(DataObject object) {
    record().list("requests").add(DbObject.key("shows", object));
    return record().getBoolean(DbObject.key("shows", object));
  }

  /**
   * Where the canvas draws the rectangle of a pblock: the bounds that it keeps for it
   * ("bounds(RECT)", a Rectangle), else the rectangle's own grid bounds ("xmin" to "xmax" and
   * "ymin" to "ymax", inclusive) in units of the canvas's tile ("tileWidth", "tileHeight", 1 when
   * unset).
   */
  public java.awt.Rectangle getBounds(ui.data.prefs.PblockRect rect) {
    java.awt.Rectangle kept = record().getAs(DbObject.key("bounds", rect.getHandle()), java.awt.Rectangle.class);
    if (kept != null) {
      return new java.awt.Rectangle(kept);
    }
    DbObject grid = DbObject.forObject(rect);
    int width = Math.max(1, record().getInt("tileWidth"));
    int height = Math.max(1, record().getInt("tileHeight"));
    int x = grid.getInt("xmin");
    int y = grid.getInt("ymin");
    return new java.awt.Rectangle(x * width, y * height, (grid.getInt("xmax") - x + 1) * width, (grid.getInt("ymax") - y + 1) * height);
  }
}
