package ui.data.place;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the place helper objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlaceHelper extends NativeObject {

  public PlaceHelper(long handle) {
    super(handle);
  }

  public PlaceHelper(Object object) {
    this(DbObject.create("PlaceHelper").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlaceHelper");
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  /** The placer of the design that the helper serves. */
  public PlaceApi getApi() {
    Object design = record().get("object");
    return (design instanceof ui.data.Design) ? ((ui.data.Design) design).getPlaceApi() : new PlaceApi(record().memberHandle("placeApi"));
  }
}
