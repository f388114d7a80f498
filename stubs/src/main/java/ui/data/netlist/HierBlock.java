package ui.data.netlist;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hier block objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierBlock extends NativeObject {

  public HierBlock(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierBlock");
  }

  public DataObject getDataObject() {
    return record().getAs("dataObject", DataObject.class);
  }

  public List<Object> getPins() {
    return record().list("pins");
  }

  /** The hierarchical name of the block: its "fullName", else its "name". */
  public String getFullName() {
    String full = record().getString("fullName");
    return full.isEmpty() ? record().getString("name") : full;
  }
}
