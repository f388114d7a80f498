package ui.data.device.bel;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the bel placement objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BelPlacement extends NativeObject {

  public BelPlacement(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BelPlacement() {
    this(DbObject.create("BelPlacement").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BelPlacement");
  }

  public Bel getBel() {
    return DeviceData.object(record(), "bel", Bel::new);
  }

  public PlaceLoc getPlaceLoc() {
    return DeviceData.object(record(), "placeLoc", PlaceLoc::new);
  }
}
