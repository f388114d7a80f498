package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pblock rect objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PblockRect extends NativeObject {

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
    return record().getInt("Area");
  }

  public int getId() {
    return record().getInt("Id");
  }

  public int getInstCount() {
    return record().hasList("Inst") ? record().list("Inst").size() : record().getInt("InstCount");
  }

  public int getLevel() {
    return record().getInt("Level");
  }

  public String getName() {
    return record().getAs("Name", String.class);
  }

  public int getRectCount(int clockRegion) {
    return record().getInt(DbObject.key("RectCount", clockRegion));
  }

  public boolean hasChildren() {
    return record().has("Children") ? record().getBoolean("Children") || !(record().get("Children") instanceof Boolean) : !record().list("Children").isEmpty();
  }

  public boolean hasRects() {
    return record().has("Rects") ? record().getBoolean("Rects") || !(record().get("Rects") instanceof Boolean) : !record().list("Rects").isEmpty();
  }
}
