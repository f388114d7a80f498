package ui.data.physdb;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the route solder objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RouteSolder extends NativeObject {

  public RouteSolder(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RouteSolder");
  }

  public int getCostCode() {
    return record().getInt("CostCode");
  }

  public String getCostCodeName(Object design) {
    return record().getAs(DbObject.key("CostCodeName", design), String.class);
  }

  public String getName() {
    return record().getAs("Name", String.class);
  }

  public Collection<Object> getTiles() {
    return record().list("Tiles");
  }

  public boolean isInput() {
    return record().getBoolean("Input");
  }

  public boolean isSink() {
    return record().getBoolean("Sink");
  }
}
