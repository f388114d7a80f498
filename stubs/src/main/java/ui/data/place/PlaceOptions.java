package ui.data.place;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the place options objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlaceOptions extends NativeObject {

  public PlaceOptions(long handle) {
    super(handle);
  }

  public PlaceOptions() {
    this(DbObject.create("PlaceOptions").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlaceOptions");
  }

  /** Whether the placer places globally before it places in detail. */
  public void setGlobalPlaceFirst(boolean first) {
    record().set("globalPlaceFirst", first);
  }

  public boolean isGlobalPlaceFirst() {
    return record().getBoolean("globalPlaceFirst");
  }
}
