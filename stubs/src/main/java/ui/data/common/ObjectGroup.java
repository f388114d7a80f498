package ui.data.common;

import java.util.List;

import ui.data.containers.DbObject;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: a group of objects of one kind that a tree shows under
 * one node (the RPMs of a pblock, say). Its object keeps the kind ("kind"), the objects (list
 * "objects") and the count that the node shows ("count"). A native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ObjectGroup extends NativeObject implements DataObject {

  public ObjectGroup(long handle) {
    super(handle);
  }

  /** A new empty group of the kind. */
  public ObjectGroup(BlockKind kind) {
    this(DbObject.create("ObjectGroup").handle());
    record().set("kind", kind);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ObjectGroup");
  }

  public List<Object> getObjects() {
    return record().list("objects");
  }

  /** How many objects the group stands for: the count set, else the objects it holds. */
  public int getCount() {
    return record().has("count") ? record().getInt("count") : getObjects().size();
  }

  public void setCount(int count) {
    record().set("count", count);
  }

  /** The kind's name and the count, as the tree shows the group. */
  @Override
  public String toString() {
    BlockKind kind = record().getAs("kind", BlockKind.class);
    return ((kind != null) ? kind.getName() : "") + " (" + getCount() + ")";
  }
}
