package ui.data.pconstr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a list of the macros of the constraints, which the
 * constraints handler fills (the handles of its list "items"). It keeps in Java what it is given;
 * a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class MacroList extends NativeObject implements Iterable<Macro> {

  public MacroList(long handle) {
    super(handle);
  }

  public MacroList() {
    this(DbObject.create("MacroList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MacroList");
  }

  public int size() {
    return record().list("items").size();
  }

  @Override
  public Iterator<Macro> iterator() {
    List<Macro> macros = new ArrayList<>();
    for (Object item : record().list("items")) {
      macros.add(new Macro(DbObject.asLong(item)));
    }
    return macros.iterator();
  }
}
