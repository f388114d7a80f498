package ui.data.prefs;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.fed.canvas.FedCanvas;
import ui.data.floorplan.pblock.PblockIterator;
import ui.data.netlist.iterators.CellIterator;

/**
 * Stand-in for the native design database: the pblock objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Pblock extends NativeObject {

  public Pblock(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Pblock");
  }

  public CellIterator cellIterator() {
    record().list("requests").add(DbObject.key("cellIterator"));
    return new CellIterator(record().memberHandle("cellIterator"));
  }

  public PblockIterator childPblocks() {
    record().list("requests").add(DbObject.key("childPblocks"));
    return new PblockIterator(record().memberHandle("childPblocks"));
  }

  public Iterator children() {
    record().list("requests").add(DbObject.key("children"));
    return record().list("children").iterator();
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public void clearCanvases() {
    record().list("Canvases").clear();
  }

  public Collection getCells(FedCanvas canvas, Rectangle area) {
    return record().list(DbObject.key("Cells", (canvas == null) ? 0L : canvas.getHandle(), area));
  }

  public int getCount() {
    return record().hasList("") ? record().list("").size() : record().getInt("Count");
  }

  public long getEnabledGridMask(DesignData design) {
    return record().getLong(DbObject.key("EnabledGridMask", (design == null) ? 0L : design.getHandle()));
  }

  public long getGridTypeMask(DesignData design) {
    return record().getLong(DbObject.key("GridTypeMask", (design == null) ? 0L : design.getHandle()));
  }

  public int getLevel() {
    return record().getInt("Level");
  }

  public ArrayList<DataObject> getMembers() {
    return new ArrayList<>(record().list("Members").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList()));
  }

  public Pblock getParent() {
    return (record().owner() == null) ? null : new Pblock(record().owner().handle());
  }

  public int getRectCount() {
    return record().hasList("Rect") ? record().list("Rect").size() : record().getInt("RectCount");
  }

  public boolean hasClockRegion() {
    return record().has("ClockRegion") ? record().getBoolean("ClockRegion") || !(record().get("ClockRegion") instanceof Boolean) : !record().list("ClockRegion").isEmpty();
  }

  public boolean hasSlrRegion() {
    return record().has("SlrRegion") ? record().getBoolean("SlrRegion") || !(record().get("SlrRegion") instanceof Boolean) : !record().list("SlrRegion").isEmpty();
  }

  public Iterator rectIterator() {
    record().list("requests").add(DbObject.key("rectIterator"));
    return record().list("rectIterator").iterator();
  }
}
