package ui.data.common.collections;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a set of instance types that a placement command
 * works on (the list "items" of its object; an empty set stands for every type). It keeps in Java
 * what the program gives it; a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class InstanceTypeSet extends NativeObject {

  /** A new empty set. */
  public InstanceTypeSet() {
    super(DbObject.create("InstanceTypeSet").handle());
  }

  public InstanceTypeSet(long handle) {
    super(handle);
  }
}
