package ui.data.netlist.selection;

import java.util.Collection;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the pin selection objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PinSelection extends NativeObject {

  public PinSelection(long handle) {
    super(handle);
  }

  public PinSelection() {
    this(DbObject.create("PinSelection").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PinSelection");
  }

  public Collection<? extends DataObject> getObjects() {
    return record().list("objects").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }
}
