package ui.data.common.vectors;

import java.util.ArrayList;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bool vector objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BoolVector extends NativeObject {

  public BoolVector(long handle) {
    super(handle);
  }

  public BoolVector() {
    this(DbObject.create("BoolVector").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoolVector");
  }

  public ArrayList<Boolean> toBoolList() {
    record().list("requests").add(DbObject.key("toBoolList"));
    return new ArrayList<>(record().list("toBoolList").stream().filter(Boolean.class::isInstance).map(Boolean.class::cast).collect(Collectors.toList()));
  }
}
