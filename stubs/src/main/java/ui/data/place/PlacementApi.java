package ui.data.place;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the placement api objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlacementApi extends NativeObject {

  public PlacementApi(long handle) {
    super(handle);
  }

  public PlacementApi(Object design) {
    this(DbObject.create("PlacementApi").handle());
    record().set("design", design);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlacementApi");
  }

  public Collection findDropSites(Collection ports) {
    record().list("requests").add(DbObject.key("findDropSites", ports));
    return record().list(DbObject.key("findDropSites", ports));
  }

  public Collection findLegalDropSites(Collection ports) {
    record().list("requests").add(DbObject.key("findLegalDropSites", ports));
    return record().list(DbObject.key("findLegalDropSites", ports));
  }
}
