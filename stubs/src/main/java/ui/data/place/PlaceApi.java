package ui.data.place;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.InstTerm;

/**
 * Stand-in for the native design database: the place api objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlaceApi extends NativeObject {

  public PlaceApi(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlaceApi");
  }

  public boolean check(PlaceRequest placeRequest, StringBuilder errMsgBuf) {
    record().list("requests").add(DbObject.key("check", (placeRequest == null) ? 0L : placeRequest.getHandle(), errMsgBuf));
    return record().getBoolean(DbObject.key("check", (placeRequest == null) ? 0L : placeRequest.getHandle(), errMsgBuf));
  }

  public String getBelPinNames(InstTerm term) {
    return record().getString(DbObject.key("belPinNames", (term == null) ? 0L : term.getHandle()));
  }
}
