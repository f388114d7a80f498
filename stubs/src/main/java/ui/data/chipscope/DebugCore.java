package ui.data.chipscope;

import ui.data.ahier.HierCell;
import ui.data.ahier.HierObject;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataObjects;

/**
 * Stand-in for the native design database: the debug core objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DebugCore extends NativeObject {

  public DebugCore(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugCore() {
    this(DbObject.create("DebugCore").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugCore");
  }

  public HierCell getCoreCell() {
    return record().getAs("coreCell", HierCell.class);
  }

  public HierObject getOwner() {
    return record().getAs("owner", HierObject.class);
  }

  public ProbeIterator iterator() {
    return DeviceData.object(record(), "items", ProbeIterator::new);
  }

  public boolean checkDeletable(Object object) {
    return record().getBoolean(DbObject.key("checkDeletable", object));
  }

  public Object getCell() {
    return record().getAs("cell", Object.class);
  }

  public boolean canDelete() {
    return record().getBoolean("canDelete");
  }

  public String getName() {
    return record().getString("name");
  }

  public Object getPorts() {
    return record().getAs("ports", Object.class);
  }

  public DataObject findPort(String name) {
    return record().getAs(DbObject.key("port", name), DataObject.class);
  }

  public DataObjects getDataObjects() {
    return record().getAs("dataObjects", DataObjects.class);
  }

  @Override
  public String toString() {
    return getName();
  }
}
