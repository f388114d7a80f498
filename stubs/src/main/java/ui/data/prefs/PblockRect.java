package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pblock rect objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PblockRect extends NativeObject implements DataObject {

  public PblockRect(long handle) {
    super(handle);
  }

  public PblockRect(PblockRect remote) {
    this(DbObject.create("PblockRect").handle());
    record().set("remote", (remote == null) ? 0L : remote.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PblockRect");
  }

  public int getArea() {
    return record().getInt("area");
  }

  public int getId() {
    return record().getInt("id");
  }

  public int getInstCount() {
    return record().hasList("inst") ? record().list("inst").size() : record().getInt("instCount");
  }

  public int getLevel() {
    return record().getInt("level");
  }

  public String getName() {
    return record().getString("name");
  }

  public Pblock getPblock() {
    return new Pblock(record().memberHandle("pblock"));
  }

  public int getRectCount(int clockRegion) {
    return record().getInt(DbObject.key("rectCount", clockRegion));
  }

  public boolean hasChildren() {
    return record().has("children") ? record().getBoolean("children") || !(record().get("children") instanceof Boolean) : !record().list("children").isEmpty();
  }

  public boolean hasRects() {
    return record().has("rects") ? record().getBoolean("rects") || !(record().get("rects") instanceof Boolean) : !record().list("rects").isEmpty();
  }
}
