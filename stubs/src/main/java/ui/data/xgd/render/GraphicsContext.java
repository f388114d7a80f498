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

  /**
   * Draws the drawing that the document's loader read from its stream onto the graphics of the
   * document's canvas (the graphics set last, else the canvas's own), in the pixels of the
   * canvas's viewport, which the native viewer laid the drawing out for.
   */
  public void render() {
    record().set("render", true);
    Object document = record().get("object");
    if (!(document instanceof ui.data.xgd.WaveformData)) {
      return;
    }
    ui.data.xgd.WaveformData data = (ui.data.xgd.WaveformData) document;
    Drawing drawing = data.tableLoader != null ? data.tableLoader.getDrawing() : null;
    if (drawing == null) {
      return;
    }
    contentSize = drawing.getSize();
    Graphics2D g = record().getAs("graphics", Graphics2D.class);
    if (g == null && data.view != null) {
      g = data.view.getCanvasGraphics();
    }
    if (g == null) {
      return;
    }
    // the drawing is laid out in the pixels of the viewport that it was made for
    Graphics2D pixels = (Graphics2D) g.create();
    try {
      pixels.setTransform(new java.awt.geom.AffineTransform());
      drawing.render(pixels);
    } finally {
      pixels.dispose();
    }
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
