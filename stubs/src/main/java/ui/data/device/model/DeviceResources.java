package ui.data.device.model;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.tile.Tile;

/**
 * Stand-in for the native design database: the device resources objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceResources extends ResourceManager {

  public DeviceResources(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceResources() {
    this(DbObject.create("DeviceResources").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceResources");
  }

  public Tile getTile(int index1, int index2) {
    return DeviceData.object(record(), DbObject.key("tile", index1, index2), Tile::new);
  }

  /** The I/O banks of the device, by their index. */
  public IoBankTable getIoBankTable() {
    return new IoBankTable(record().memberHandle("ioBankTable"));
  }

  /** The clock regions of the device, by their column and row. */
  public ClockRegionGrid getClockRegionGrid() {
    return new ClockRegionGrid(record().memberHandle("clockRegionGrid"));
  }

  /** The files that the device's resources were read from, by the index of their component. */
  public FileTable getFileTable() {
    return new FileTable(record().memberHandle("fileTable"));
  }

  public boolean hasSlrs() {
    return record().getBoolean("hasSlrs");
  }

  public boolean usesIntentCodes() {
    return record().getBoolean("usesIntentCodes");
  }
}
