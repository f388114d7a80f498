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
public class Pblock extends PblockRect implements DataObject {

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
    record().list("canvases").clear();
  }

  public Collection getCells(FedCanvas canvas, Rectangle area) {
    return record().list(DbObject.key("cells", (canvas == null) ? 0L : canvas.getHandle(), area));
  }

  public int getCount() {
    return record().getInt("count");
  }

  public long getEnabledGridMask(DesignData design) {
    return record().getLong(DbObject.key("enabledGridMask", (design == null) ? 0L : design.getHandle()));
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

  public Iterator rectIterator() {
    record().list("requests").add(DbObject.key("rectIterator"));
    return record().list("rectIterator").iterator();
  }
}
