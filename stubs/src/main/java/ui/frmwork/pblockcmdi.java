package ui.frmwork;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.containersi;
import ui.data.floorplan.floorplani;

/**
 * Stand-in for the native design database: the native module pblockcmdi, the pblock commands of a
 * design. A design's pblocks hang under the top pblock of its tree handler ("topPblock"); a Pblock
 * object keeps its "name", its "parent", the handles of its nested pblocks (list "children"), of
 * its cells (list "cells"), of its rectangles (list "rect": PblockRect objects with "xmin",
 * "ymin", "xmax", "ymax" and "pblock") and its properties ("property(KEY)"). An RPM is assigned
 * to a pblock by its "pblock".
 */
public class pblockcmdi {

  private pblockcmdi() {
  }

  /** The top pblock of the design, made the first time it is asked for. */
  private static DbObject top(long design) {
    DbObject tree = DbObject.at(floorplani.Floorplan_getTreeHandler(design), "TreeHandler");
    long top = tree.getHandle("topPblock");
    if (top == 0) {
      DbObject made = DbObject.create("Pblock", tree);
      made.set("name", "ROOT");
      tree.set("topPblock", made.handle());
      return made;
    }
    return DbObject.at(top, "Pblock");
  }

  private static DbObject pblock(long handle) {
    return DbObject.at(handle, "Pblock");
  }

  /** A new rectangle of the pblock, between the corners. */
  private static long addRect(DbObject pblock, int xMin, int yMin, int xMax, int yMax) {
    DbObject rect = DbObject.create("PblockRect", pblock);
    rect.set("xmin", Math.min(xMin, xMax));
    rect.set("ymin", Math.min(yMin, yMax));
    rect.set("xmax", Math.max(xMin, xMax));
    rect.set("ymax", Math.max(yMin, yMax));
    rect.set("area", (Math.abs(xMax - xMin) + 1) * (Math.abs(yMax - yMin) + 1));
    rect.set("pblock", pblock.handle());
    pblock.list("rect").add(rect.handle());
    return rect.handle();
  }

  /**
   * A new pblock of the name under the parent (the top pblock for 0), with the rectangle between
   * the corners when they are on the grid (not negative).
   */
  public static long HTCPblockCommands_createPblock(long design, String name, long parent, long siteRanges,
      int xMin, int yMin, int xMax, int yMax) {
    DbObject owner = (parent != 0) ? pblock(parent) : top(design);
    DbObject created = DbObject.create("Pblock", owner);
    created.set("name", name);
    created.set("parent", owner.handle());
    created.set("siteRanges", siteRanges);
    owner.list("children").add(created.handle());
    if (xMin >= 0 && yMin >= 0 && xMax >= 0 && yMax >= 0) {
      addRect(created, xMin, yMin, xMax, yMax);
    }
    return created.handle();
  }

  /**
   * Sets properties of the pblock from a text of "KEY=VALUE" (or "KEY VALUE") pairs, separated by
   * semicolons, and from a property map (its values "KEY").
   */
  public static void HTCPblockCommands_setProperty(long design, long pblock, String keyValues, long unused,
      long properties) {
    DbObject record = pblock(pblock);
    for (String pair : keyValues.split(";")) {
      String text = pair.trim();
      if (text.isEmpty()) {
        continue;
      }
      int split = text.indexOf('=');
      if (split < 0) {
        split = text.indexOf(' ');
      }
      String key = (split < 0) ? text : text.substring(0, split).trim();
      String value = (split < 0) ? "" : text.substring(split + 1).trim();
      record.set(DbObject.key("property", key), value);
    }
    if (properties != 0) {
      DbObject map = DbObject.at(properties, "PropertyMap");
      for (String key : map.keys()) {
        record.set(DbObject.key("property", key), map.get(key));
      }
    }
  }

  /** The pblock takes the rectangles of the set (its list "items", GridRect handles) as its own. */
  public static void HTCPblockCommands_resizePblock(long design, long pblock, long rects) {
    DbObject record = pblock(pblock);
    record.list("rect").clear();
    for (Object item : DbObject.at(rects, "RectSet").list("items")) {
      DbObject rect = DbObject.at(DbObject.asLong(item), "GridRect");
      addRect(record, rect.getInt("xmin"), rect.getInt("ymin"), rect.getInt("xmax"), rect.getInt("ymax"));
    }
  }

  /** Takes off the pblock its rectangle of the bounds. */
  public static void HTCPblockCommands_removeRect(long design, long pblock, short xMin, short yMin, short xMax, short yMax) {
    List<Object> rects = pblock(pblock).list("rect");
    for (Object item : new ArrayList<>(rects)) {
      DbObject rect = DbObject.at(DbObject.asLong(item), "PblockRect");
      if (rect.getInt("xmin") == xMin && rect.getInt("ymin") == yMin && rect.getInt("xmax") == xMax
          && rect.getInt("ymax") == yMax) {
        rects.remove(item);
      }
    }
  }

  /** Deletes the pblocks of the list (its list "items"): they leave their parents, with their cells. */
  public static void HTCPblockCommands_deletePblocks(long design, long pblocks, boolean internal) {
    for (Object item : new ArrayList<>(DbObject.at(pblocks, "PBlockList").list("items"))) {
      long handle = DbObject.asLong(item);
      if (!DbObject.isObject(handle)) {
        continue;
      }
      long parent = pblock(handle).getHandle("parent");
      if (parent != 0) {
        pblock(parent).list("children").remove((Object) handle);
      }
      DbObject.free(handle);
    }
  }

  /** Takes the cells out of every pblock under the one given (it included). */
  private static void unassign(DbObject pblock, List<Object> cells) {
    pblock.list("cells").removeAll(cells);
    for (Object child : pblock.list("children")) {
      if (DbObject.isObject(DbObject.asLong(child))) {
        unassign(pblock(DbObject.asLong(child)), cells);
      }
    }
  }

  /**
   * Assigns the cells of the set to the pblock: a cell leaves the pblock it was in. With
   * clearExisting the pblock's own cells go first; with the last flag the pblock is marked as
   * holding the rest of the design ("wholeDesign").
   */
  public static void HTCPblockCommands_addCellsToPblock(long design, long pblock, long cells, boolean clearExisting,
      boolean bareword, boolean rest) {
    DbObject record = pblock(pblock);
    List<Object> added = new ArrayList<>(DbObject.at(cells, "CellSet").list("cells"));
    if (clearExisting) {
      record.list("cells").clear();
    }
    unassign(top(design), added);
    record.list("cells").addAll(added);
    if (rest) {
      record.set("wholeDesign", true);
    }
  }

  public static void HTCPblockCommands_removeCellsFromPblock(long design, long pblock, long cells) {
    pblock(pblock).list("cells").removeAll(DbObject.at(cells, "CellSet").list("cells"));
  }

  /** Assigns the design's RPMs of the names to the pblock. */
  public static void HTCPblockCommands_addRPMsToPblock(long design, long pblock, long rpmNames) {
    List<String> names = containersi.vector(rpmNames);
    if (names == null) {
      return;
    }
    DbObject manager = DbObject.at(design, "Design").member("rpmManager");
    for (Object rpm : manager.list("rpms")) {
      DbObject record = DbObject.at(DbObject.asLong(rpm), "Rpm");
      if (names.contains(record.getString("name"))) {
        record.set("pblock", pblock);
      }
    }
  }
}
