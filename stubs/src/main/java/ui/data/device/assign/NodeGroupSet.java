package ui.data.device.assign;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the node group set objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NodeGroupSet extends NativeObject {

  public NodeGroupSet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public NodeGroupSet() {
    this(DbObject.create("NodeGroupSet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NodeGroupSet");
  }

  public boolean isEmpty() {
    return record().list("items").isEmpty();
  }

  /** The groups of the set, in their order. */
  public List<NodeGroup> getGroups() {
    return DeviceData.objects(record(), "groups", NodeGroup::new);
  }

  /** The cells of all groups of the set. */
  public List<ui.data.physdb.PhysCell> getCells() {
    List<ui.data.physdb.PhysCell> cells = new java.util.ArrayList<>();
    for (NodeGroup group : getGroups()) {
      cells.addAll(group.getCells());
    }
    return cells;
  }
}
