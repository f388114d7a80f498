package ui.data.prefs;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.stream.Collectors;

import ui.data.containers.DbObject;
import ui.data.fed.canvas.FedCanvas;
import ui.data.floorplan.pblock.PblockIterator;
import ui.data.netlist.iterators.CellIterator;

/**
 * Stand-in for the native design database: the pblock objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Pblock extends PblockRect implements DataObject, PBlock {

  public Pblock(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Pblock");
  }

  /** The cells assigned to the pblock (its list "cells"). */
  public CellIterator cellIterator() {
    return new CellIterator(record().createIterator("cells"));
  }

  /**
   * The leaf cells of the pblock: its cells that are leaves, and the leaf cells under its other
   * cells, each once, in order.
   */
  public java.util.List<Cell> getLeafCells(Netlist netlist) {
    java.util.LinkedHashSet<Cell> leaves = new java.util.LinkedHashSet<>();
    for (Object handle : record().list("cells")) {
      Cell cell = new Cell(DbObject.asLong(handle));
      if (cell.isLeafCell()) {
        leaves.add(cell);
      } else {
        for (java.util.Iterator<Cell> below = cell.getAllChildren(); below.hasNext();) {
          Cell child = below.next();
          if (child.isLeafCell()) {
            leaves.add(child);
          }
        }
      }
    }
    return new java.util.ArrayList<>(leaves);
  }

  /** The pblocks nested in this one (its list "children"). */
  public PblockIterator childPblocks() {
    return new PblockIterator(record().createIterator("children"));
  }

  /** The nested pblocks, as Pblock wrappers. */
  public Iterator children() {
    java.util.List<Pblock> children = new ArrayList<>();
    for (Object child : record().list("children")) {
      children.add(new Pblock(DbObject.asLong(child)));
    }
    return children.iterator();
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public void clearCanvases() {
    record().list("canvases").clear();
  }

  public Collection getCells(FedCanvas canvas, Rectangle area) {
    return record().list(DbObject.key("cells", (canvas == null) ? 0L : canvas.getHandle(), area));
  }

  public int getCount() {
    return record().getInt("count");
  }

  /** The grid types that the pblock may use in the design: every type that is not disabled. */
  public long getEnabledGridMask(DesignData design) {
    return ~getDisabledGridMask(design);
  }

  /** The grid types that the pblock may not use in the design (bits of the grid types). */
  public long getDisabledGridMask(DesignData design) {
    return record().getLong(DbObject.key("disabledGridMask", (design == null) ? 0L : design.getHandle()));
  }

  public void setDisabledGridMask(DesignData design, long mask) {
    record().set(DbObject.key("disabledGridMask", (design == null) ? 0L : design.getHandle()), mask);
  }

  public long getGridTypeMask(DesignData design) {
    return record().getLong(DbObject.key("gridTypeMask", (design == null) ? 0L : design.getHandle()));
  }

  public int getLevel() {
    return record().getInt("level");
  }

  public ArrayList<DataObject> getMembers() {
    return new ArrayList<>(record().list("members").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList()));
  }

  public Pblock getParent() {
    return new Pblock(record().memberHandle("parent"));
  }

  public int getRectCount() {
    return record().hasList("rect") ? record().list("rect").size() : record().getInt("rectCount");
  }

  public boolean hasClockRegion() {
    return record().has("clockRegion") ? record().getBoolean("clockRegion") || !(record().get("clockRegion") instanceof Boolean) : !record().list("clockRegion").isEmpty();
  }

  public boolean hasSlrRegion() {
    return record().has("slrRegion") ? record().getBoolean("slrRegion") || !(record().get("slrRegion") instanceof Boolean) : !record().list("slrRegion").isEmpty();
  }

  /** The rectangles of the pblock (its list "rect", handles of PblockRect objects). */
  public Iterator rectIterator() {
    java.util.List<PblockRect> rects = new ArrayList<>();
    for (Object rect : record().list("rect")) {
      rects.add(new PblockRect(DbObject.asLong(rect)));
    }
    return rects.iterator();
  }

  /** Lets a canvas show the pblock (its list "canvases"). */
  public void addCanvas(FedCanvas canvas) {
    if (canvas != null && !record().list("canvases").contains(canvas.getHandle())) {
      record().list("canvases").add(canvas.getHandle());
    }
  }

  /** The constraint object that names the pblock: the one kept ("descriptor"), else the pblock's own. */
  public PBlock getDescriptor() {
    long descriptor = record().getHandle("descriptor");
    return (descriptor != 0) ? new Pblock(descriptor) : this;
  }

  /** The rectangle of this pblock that is the given one (the same object); null when it has none. */
  public PblockRect findRect(PblockRect rect) {
    if (rect == null) {
      return null;
    }
    for (Object item : record().list("rect")) {
      if (DbObject.asLong(item) == rect.getHandle()) {
        return new PblockRect(rect.getHandle());
      }
    }
    return null;
  }

  /** The cells assigned to the pblock (its list "cells"). */
  public java.util.List<Cell> cellsIn(Netlist netlist) {
    java.util.List<Cell> cells = new ArrayList<>();
    for (Object cell : record().list("cells")) {
      cells.add(new Cell(DbObject.asLong(cell)));
    }
    return cells;
  }

  @Override
  public String toString() {
    return getName();
  }
}
