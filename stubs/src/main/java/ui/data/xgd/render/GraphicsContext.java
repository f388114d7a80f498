package ui.data.xgd.render;

import java.awt.Graphics2D;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the graphics context objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class GraphicsContext extends NativeObject {

  /** The area that a hit test looks in. */
  public java.awt.geom.Rectangle2D.Double hitRect = new java.awt.geom.Rectangle2D.Double();

  /** The size of what the renderer drew last; null before it drew. */
  public java.awt.Dimension contentSize;

  public GraphicsContext(long handle) {
    super(handle);
  }

  public GraphicsContext(Object object) {
    this(DbObject.create("GraphicsContext").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "GraphicsContext");
  }

  public void beginStepBackward() {
    record().set("beginStepBackward", true);
  }

  public void beginStepForward() {
    record().set("beginStepForward", true);
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public void endStep() {
    record().set("endStep", true);
  }

  public boolean isExactHit() {
    return record().getBoolean("exactHit");
  }

  public void render() {
    record().set("render", true);
  }

  public void reset() {
    record().set("reset", true);
  }

  public void setCanvas(Object view) {
    record().set("canvas", view);
  }

  public void setGraphics(Graphics2D g2d) {
    record().set("graphics", g2d);
  }
}
