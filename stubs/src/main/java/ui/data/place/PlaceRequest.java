package ui.data.place;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.signal.PortSignal;

/**
 * Stand-in for the native design database: the place request objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlaceRequest extends NativeObject {

  public PlaceRequest(long handle) {
    super(handle);
  }

  public PlaceRequest() {
    this(DbObject.create("PlaceRequest").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlaceRequest");
  }

  public void add(PortSignal globalPin, Object deviceCell, Object object) {
    record().list("items").add(DbObject.key("item", globalPin, deviceCell, object));
  }
}
