package ui.data.netlist.collections;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the cell set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CellSet extends NativeObject {

  public CellSet(long handle) {
    super(handle);
  }

  /** A new, empty set of the database. */
  public CellSet() {
    this(DbObject.create("CellSet").handle());
  }

  /** A new set of the database with the cells. */
  public CellSet(Collection<?> cells) {
    this();
    if (cells != null) {
      for (Object cell : cells) {
        add(cell);
      }
    }
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CellSet");
  }

  /** Adds a cell once; the set keeps its handle. */
  public void add(Object cell) {
    DeviceData.add(record(), "cells", cell);
  }

  public int size() {
    return record().list("cells").size();
  }
}
