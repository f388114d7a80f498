package ui.data.device.instances;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.partition.PartitionPin;

/**
 * Stand-in for the native design database: the site instance objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SiteInstance extends NativeObject {

  public SiteInstance(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SiteInstance() {
    this(DbObject.create("SiteInstance").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SiteInstance");
  }

  public PartitionPin getPartitionPin() {
    return DeviceData.object(record(), "partitionPin", PartitionPin::new);
  }
}
