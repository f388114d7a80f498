package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the sio manager objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SioManager extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("SioManager");

  public SioManager(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SioManager() {
    this(DbObject.create("SioManager").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SioManager");
  }

  /** An iterator over the scans of the hardware manager, in the order made. */
  public static SioScanIterator scanIterator() {
    java.util.List<Long> handles = new java.util.ArrayList<>();
    for (DbObject scan : ui.data.labtools.HwManager.getSioScans()) {
      handles.add(scan.handle());
    }
    return new SioScanIterator(DbObject.iteratorOver(handles));
  }

  /** The links of the hardware manager between transmitters and receivers, in the order made. */
  public static java.util.List<HwSioLink> getLinks() {
    java.util.List<HwSioLink> links = new java.util.ArrayList<>();
    for (DbObject link : ui.data.labtools.HwManager.getSioLinks()) {
      links.add(new HwSioLink(link.handle()));
    }
    return links;
  }
}
