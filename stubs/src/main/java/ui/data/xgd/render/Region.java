package ui.data.xgd.render;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.xgd.types.XgdKind;

/**
 * Stand-in for the native design database: the region objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Region extends NativeObject {

  public Region(long handle) {
    super(handle);
  }

  public Region() {
    this(DbObject.create("Region").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Region");
  }

  public boolean isEmpty() {
    return record().getBoolean("empty");
  }

  public boolean isUnconstrained() {
    return record().getBoolean("unconstrained");
  }

  public void setPortAddress(int portAddress, XgdKind xgd_site) {
    record().set(DbObject.key("portAddress", portAddress), xgd_site);
  }

  public void setTileAddress(int tileAddress, XgdKind xgd_none) {
    record().set(DbObject.key("tileAddress", tileAddress), xgd_none);
  }
}
