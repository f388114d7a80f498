package ui.data.device;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.partition.PartitionPin;
import ui.data.device.tile.Tile;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the congestion window objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CongestionWindow extends NativeObject implements DataObject {

  public CongestionWindow(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CongestionWindow() {
    this(DbObject.create("CongestionWindow").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CongestionWindow");
  }

  public void setStartTile(PartitionPin partitionPin) {
    DeviceData.set(record(), "startTile", partitionPin);
  }

  public void setEndTile(PartitionPin partitionPin) {
    DeviceData.set(record(), "endTile", partitionPin);
  }

  public List<Tile> getTiles() {
    return DeviceData.objects(record(), "tiles", Tile::new);
  }

  public void addTile(PartitionPin partitionPin) {
    DeviceData.add(record(), "tiles", partitionPin);
  }

  public void setHxmElement(Object object) {
    DeviceData.set(record(), "hxmElement", object);
  }

  /** A window of the name (a congestion window of a suggestion report). */
  public CongestionWindow(String name) {
    this();
    record().set("name", name == null ? "" : name);
  }
}
