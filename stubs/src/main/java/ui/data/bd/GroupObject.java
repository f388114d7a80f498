package ui.data.bd;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the group object objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class GroupObject extends NativeObject {

  public GroupObject(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public GroupObject() {
    this(DbObject.create("GroupObject").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "GroupObject");
  }

  public List<String> getMembers() {
    return record().strings("members");
  }
}
