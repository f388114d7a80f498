package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the place loc list objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlaceLocList extends NativeObject implements Iterable<ui.data.device.bel.PlaceLoc> {

  public PlaceLocList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PlaceLocList() {
    this(DbObject.create("PlaceLocList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlaceLocList");
  }

  /** The locations of the list (its "items"), in their order. */
  @Override
  public java.util.Iterator<ui.data.device.bel.PlaceLoc> iterator() {
    return ui.data.device.DeviceData.objects(record(), "items", ui.data.device.bel.PlaceLoc::new).iterator();
  }
}
