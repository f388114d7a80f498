package ui.data.device.vectors;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.partition.PartitionPin;

/**
 * Stand-in for the native design database: the tile vector objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TileVector extends NativeObject {

  public TileVector(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public TileVector() {
    this(DbObject.create("TileVector").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TileVector");
  }

  public ArrayList<PartitionPin> toTileList() {
    return new ArrayList<>(DeviceData.objects(record(), "toTileList", PartitionPin::new));
  }
}
