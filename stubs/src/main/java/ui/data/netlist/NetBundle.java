package ui.data.netlist;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Pblock;

/**
 * Stand-in for the native design database: the net bundle objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetBundle extends NativeObject {

  public NetBundle(long handle) {
    super(handle);
  }

  public NetBundle(ArrayList list, Pblock source, Pblock target) {
    this(DbObject.create("NetBundle").handle());
    record().set("list", list);
    record().set("source", (source == null) ? 0L : source.getHandle());
    record().set("target", (target == null) ? 0L : target.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetBundle");
  }

  public boolean connects(Pblock pblock) {
    record().list("requests").add(DbObject.key("connects", (pblock == null) ? 0L : pblock.getHandle()));
    return record().getBoolean(DbObject.key("connects", (pblock == null) ? 0L : pblock.getHandle()));
  }

  public Collection getNets() {
    return record().list("nets");
  }

  public int getWidth() {
    return record().getInt("width");
  }
}
