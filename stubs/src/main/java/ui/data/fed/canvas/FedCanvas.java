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
}
