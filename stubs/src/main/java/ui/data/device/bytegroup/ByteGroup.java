package ui.data.device.bytegroup;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the byte group objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ByteGroup extends NativeObject {

  public ByteGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ByteGroup() {
    this(DbObject.create("ByteGroup").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ByteGroup");
  }

  /** The group's name, as the package pins' Byte Group column shows it. */
  @Override
  public String toString() {
    return record().getString("name");
  }
}
