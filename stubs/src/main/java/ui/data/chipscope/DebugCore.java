package ui.data.chipscope;

import ui.data.ahier.HierCell;
import ui.data.ahier.HierObject;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the debug core objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DebugCore extends NativeObject implements DataObject {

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

  /** An iterator over the ports of the core (its list "ports"), in their order. */
  public ProbeIterator iterator() {
    return new ProbeIterator(record().createIterator("ports"));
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

  /** The ports of the core (its list "ports"), in their order. */
  public java.util.List<DebugPort> getPorts() {
    return DeviceData.objects(record(), "ports", DebugPort::new);
  }

  public DataObject findPort(String name) {
    return record().getAs(DbObject.key("port", name), DataObject.class);
  }

  /** The objects that go with the core: the core itself and those of its ports. */
  public java.util.List<DataObject> getDataObjects() {
    java.util.List<DataObject> objects = new java.util.ArrayList<>();
    objects.add(this);
    for (DebugPort port : getPorts()) {
      for (DataObject object : port.getDataObjects()) {
        if (!objects.contains(object)) {
          objects.add(object);
        }
      }
    }
    return objects;
  }

  @Override
  public String toString() {
    return getName();
  }

  /** The instance of the core's cell in the design. */
  public HierCell getInstance() {
    return getCoreCell();
  }
}
