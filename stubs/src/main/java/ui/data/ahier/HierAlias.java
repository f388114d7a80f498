package ui.data.ahier;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier alias objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierAlias extends NativeObject implements ui.data.prefs.DataObject {

  public HierAlias(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierAlias");
  }

  public Iterator getHierNets() {
    return record().list("hierNets").iterator();
  }

  public HierAliasIterator iterator() {
    record().list("requests").add(DbObject.key("iterator"));
    return new HierAliasIterator(record().memberHandle("iterator"));
  }
}
