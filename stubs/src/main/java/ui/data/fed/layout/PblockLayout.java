package ui.data.fed.layout;

import java.awt.Rectangle;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pblock layout objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PblockLayout extends NativeObject {

  public PblockLayout(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PblockLayout");
  }

  private static long handleOf(Object object) {
    return (object instanceof NativeObject) ? ((NativeObject) object).getHandle() : DbObject.asLong(object);
  }

  /** Where the layout draws the cell in the region ("cellRect(REGION,CELL)"); null when it does not. */
  public Rectangle getCellRect(Object region, Object cell) {
    return record().getAs(DbObject.key("cellRect", handleOf(region), handleOf(cell)), Rectangle.class);
  }

  /** Lays the cell out in the region at the rectangle. */
  public void setCellRect(Object region, ui.data.prefs.Cell cell, Rectangle rect) {
    String list = DbObject.key("cells", handleOf(region));
    if (!record().list(list).contains(cell.getHandle())) {
      record().list(list).add(cell.getHandle());
    }
    record().set(DbObject.key("cellRect", handleOf(region), cell.getHandle()), new Rectangle(rect));
  }

  /** The cells laid out in the region, with their rectangles, in the order they were laid out. */
  public java.util.Map<ui.data.prefs.Cell, Rectangle> getCellMap(Object region) {
    java.util.Map<ui.data.prefs.Cell, Rectangle> map = new java.util.LinkedHashMap<>();
    for (Object cell : record().list(DbObject.key("cells", handleOf(region)))) {
      ui.data.prefs.Cell wrapper = new ui.data.prefs.Cell(DbObject.asLong(cell));
      map.put(wrapper, getCellRect(region, wrapper));
    }
    return map;
  }
}
