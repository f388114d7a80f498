package ui.data.device.assign;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the node group objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NodeGroup extends NativeObject {

  public NodeGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public NodeGroup() {
    this(DbObject.create("NodeGroup").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NodeGroup");
  }

  /** The cells of the group (its "cells"), in their order. */
  public List<ui.data.physdb.PhysCell> getCells() {
    return DeviceData.objects(record(), "cells", ui.data.physdb.PhysCell::new);
  }

  public boolean contains(Object object) {
    return record().getBoolean(DbObject.key("contains", object));
  }
}
