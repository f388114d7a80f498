package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pblock rect objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PblockRect extends ui.data.floorplan.model.Rect implements DataObject {

  /** The rectangle of a pblock at the handle: its bounds are those of the grid rectangle (see Rect). */
  public PblockRect(long handle) {
    super(handle, false);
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

  /** How many rectangles of the grid type the pblock has (its list "rects(TYPE)", GridRect handles). */
  public int getRectCount(int type) {
    return record().list(DbObject.key("rects", type)).size();
  }

  /** Copies the rectangle of the grid type at the index into r. */
  public void getRect(int type, int index, ui.data.common.DiagramDialog r) {
    r.copyRect(new ui.data.common.DiagramDialog(DbObject.asLong(record().list(DbObject.key("rects", type)).get(index)), false));
  }

  /**
   * The region of the whole pblock: the one kept ("rootRegion"), else its first region (of its
   * list "regions").
   */
  public ui.data.floorplan.pblock.PblockRegion getRootRegion() {
    long region = record().getHandle("rootRegion");
    if (region == 0 && !record().list("regions").isEmpty()) {
      region = DbObject.asLong(record().list("regions").get(0));
    }
    if (region == 0) {
      region = new ui.data.common.DiagramDialog(-1, -1, -1, -1).getHandle();
      record().set("rootRegion", region);
    }
    return new ui.data.floorplan.pblock.PblockRegion(this, region, false);
  }

  /** The entries of the pblock's constraint (its list "entries"). */
  public java.util.List<ui.data.floorplan.pblock.PblockEntry> getEntries() {
    java.util.List<ui.data.floorplan.pblock.PblockEntry> entries = new java.util.ArrayList<>();
    for (Object entry : record().list("entries")) {
      entries.add(new ui.data.floorplan.pblock.PblockEntry(DbObject.asLong(entry)));
    }
    return entries;
  }

  public boolean hasChildren() {
    return record().has("children") ? record().getBoolean("children") || !(record().get("children") instanceof Boolean) : !record().list("children").isEmpty();
  }

  public boolean hasRects() {
    return record().has("rects") ? record().getBoolean("rects") || !(record().get("rects") instanceof Boolean) : !record().list("rects").isEmpty();
  }

  /** The range of the pblock of the text (of its list "ranges", PblockRange objects); null when it has none. */
  public ui.data.floorplan.rect.PblockRange findRange(String range) {
    for (Object item : record().list("ranges")) {
      if (DbObject.at(DbObject.asLong(item), "PblockRange").getString("range").equals(range)) {
        return new ui.data.floorplan.rect.PblockRange(DbObject.asLong(item));
      }
    }
    return null;
  }
}
