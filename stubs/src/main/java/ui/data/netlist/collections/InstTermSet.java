package ui.data.netlist.collections;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.InstTerm;

/**
 * Stand-in for the native design database: the inst term set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InstTermSet extends NativeObject {

  public InstTermSet(long handle) {
    super(handle);
  }

  public InstTermSet(ArrayList<InstTerm> cells) {
    this(DbObject.create("InstTermSet").handle());
    record().set("cells", cells);
  }

  public InstTermSet(Collection<InstTerm> cells) {
    this(DbObject.create("InstTermSet").handle());
    record().set("cells", cells);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InstTermSet");
  }
}
