package ui.data.ahier;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier inst bus term objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierInstBusTerm extends NativeObject {

  public HierInstBusTerm(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierInstBusTerm");
  }

  public List<Object> getInstTerms() {
    return record().list("instTerms");
  }

  public HierInstance getInstance() {
    return new HierInstance(record().memberHandle("instance"));
  }
}
