package ui.data.device.tile;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.Switchbox;
import ui.data.device.arc.Arc;

/**
 * Stand-in for the native design database: the wire table objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class WireTable extends NativeObject {

  public WireTable(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public WireTable() {
    this(DbObject.create("WireTable").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "WireTable");
  }

  public String getWireDef(int index) {
    return record().getString(DbObject.key("wireDef", index));
  }

  public Arc getArc(Tile tile, Switchbox switchbox, int index) {
    return DeviceData.object(record(), DbObject.key("arc", tile, switchbox, index), Arc::new);
  }

  public String getName() {
    return record().getString("name");
  }

  public int getIndex() {
    return record().getInt("index");
  }

  @Override
  public String toString() {
    return getName();
  }
}
