package ui.data.common.vectors;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the int vector objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IntVector extends NativeObject {

  public IntVector(long handle) {
    super(handle);
  }

  public IntVector() {
    this(DbObject.create("IntVector").handle());
  }

  public IntVector(List<Integer> layerVals) {
    this(DbObject.create("IntVector").handle());
    record().set("layerVals", layerVals);
  }

  public IntVector(Object object) {
    this(DbObject.create("IntVector").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IntVector");
  }

  public List<Integer> toIntList() {
    record().list("requests").add(DbObject.key("toIntList"));
    return record().list("toIntList").stream().filter(Integer.class::isInstance).map(Integer.class::cast).collect(Collectors.toList());
  }
}
