package ui.data.netlist;

import java.util.ArrayList;

import ui.data.ahier.HierCell;
import ui.data.ahier.HierarchyCell;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the master view objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class MasterView extends HierarchyCell {

  public MasterView(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MasterView");
  }

  public HierCell getCell() {
    return new HierCell(record().memberHandle("cell"));
  }

  public ArrayList<Object> getInstances() {
    return new ArrayList<>(record().list("instances"));
  }
}
