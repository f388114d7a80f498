package ui.data.common.vectors;

import java.util.ArrayList;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the long vector objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LongVector extends NativeObject {

  public LongVector(long handle) {
    super(handle);
  }

  public LongVector() {
    this(DbObject.create("LongVector").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LongVector");
  }

  public ArrayList<Long> toLongList() {
    record().list("requests").add(DbObject.key("toLongList"));
    return new ArrayList<>(record().list("toLongList").stream().filter(Long.class::isInstance).map(Long.class::cast).collect(Collectors.toList()));
  }
}
