package ui.data.device.partition;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition pin objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionPin extends ui.data.device.tile.PartitionPin {

  public PartitionPin(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PartitionPin() {
    this(DbObject.create("PartitionPin").handle());
  }

  public PartitionPin(Long handle) {
    this((handle == null) ? 0 : handle.longValue());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionPin");
  }

  public int getRowIndex() {
    return record().getInt("rowIndex");
  }

  public int getColumnIndex() {
    return record().getInt("columnIndex");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
