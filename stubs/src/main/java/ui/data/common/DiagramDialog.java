package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a rectangle of the device grid (columns x, rows y,
 * both bounds inside), as the floorplan's pblock and range commands take it. Its object keeps
 * "xmin", "ymin", "xmax" and "ymax"; a rectangle of -1 bounds is empty. A native object is a
 * DbObject behind a handle of NativeObjectTable.
 */
public class DiagramDialog extends NativeObject {

  /** The rectangle at the handle (owned tells whether the caller frees it). */
  public DiagramDialog(long handle, boolean owned) {
    super(handle);
  }

  /** A new rectangle between the corners x1,y1 and x2,y2, in either order. */
  public DiagramDialog(int x1, int y1, int x2, int y2) {
    super(DbObject.create("GridRect").handle());
    setCorners(x1, y1, x2, y2);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "GridRect");
  }

  private void setCorners(int x1, int y1, int x2, int y2) {
    DbObject record = record();
    record.set("xmin", Math.min(x1, x2));
    record.set("ymin", Math.min(y1, y2));
    record.set("xmax", Math.max(x1, x2));
    record.set("ymax", Math.max(y1, y2));
  }

  /** This rectangle takes the bounds of the other. */
  public void copyRect(DiagramDialog other) {
    setCorners(other.getXMin(), other.getYMin(), other.getXMax(), other.getYMax());
  }

  public short getXMin() {
    return (short) record().getInt("xmin");
  }

  public short getYMin() {
    return (short) record().getInt("ymin");
  }

  public short getXMax() {
    return (short) record().getInt("xmax");
  }

  public short getYMax() {
    return (short) record().getInt("ymax");
  }

  /** The lower corner (the smaller column and row) and the upper one. */
  public int getX1() {
    return getXMin();
  }

  public int getY1() {
    return getYMin();
  }

  public int getX2() {
    return getXMax();
  }

  public int getY2() {
    return getYMax();
  }

  /** The number of columns, both bounds counted. */
  public int getWidth() {
    return getXMax() - getXMin() + 1;
  }

  /** The number of rows, both bounds counted. */
  public int getHeight() {
    return getYMax() - getYMin() + 1;
  }
}
