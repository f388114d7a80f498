package ui.data.ahier;

import java.util.Collection;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hier collector objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierCollector extends NativeObject {

  public HierCollector(long handle) {
    super(handle);
  }

  public HierCollector() {
    this(DbObject.create("HierCollector").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierCollector");
  }

  public Collection<? extends DataObject> createCollection() {
    record().list("requests").add(DbObject.key("createCollection"));
    return record().list("createCollection").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }
}
