package ui.utils.diagram.style;

import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.view.Pen;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;

import java.awt.Color;

/**
 * Node style that draws a rectangle around a node.
 *
 */
public class HighlightStyle extends com.yworks.yfiles.graph.styles.i {
  private Color highlightColor;
  private Pen pen;

  public Color getHighlightColor() {
    return highlightColor;
  }

  public void setHighlightColor(Color highlightColor) {
    this.highlightColor = highlightColor;
  }

  public Pen getPen() {
    return pen;
  }

  public void setPen(Pen pen) {
    this.pen = pen;
  }

  /**
   * Creates a new instance of HighlightStyle.
   *
   */
  public HighlightStyle(Color highlightColor, Pen pen) {
    this.highlightColor = highlightColor;
    this.pen = pen;
  }

  /**
   * Creates the visual for a node.
   *
   * @param context the context for this operation
   * @param node the node for which the visualization is created
   *
   * @return a visual appearance for the node
   */
  protected cH c(cC context, INode node) {
    // At zoom 4 the reciprocal is 0.25, so a pen 2 thick gives 0.5 in world units. That amount
    // stays constant on screen.
    final double zoomReciprocal = 1 / context.getZoom();

    RectD rectangle = computeBounds(node, zoomReciprocal);
    final RectangleRenderer rectangleRenderer = new RectangleRenderer(rectangle, getHighlightColor(), getPen());
    rectangleRenderer.scaleStroke(zoomReciprocal);
    return rectangleRenderer;
  }

  /**
   * Returns a visual for the given node, reusing the given one where possible.
   * <p/>
   * The <code>oldVisual</code> is kept if it is a {@link RectangleRenderer} with the same
   * bounds; otherwise a new visual is created.
   *
   * @param context   the context for this operation
   * @param oldVisual the visual created in a previous call to
   *                  {@link #c(cC, INode)} or to this
   *                  method that should be updated to match the given
   *                  <code>node</code>
   * @param node      the node for which the visualization is created
   * @return a visual appearance for the node
   */
  protected cH a(cC context, cH oldVisual, INode node) {
    // look whether we can reuse the old visual
    if (!(oldVisual instanceof RectangleRenderer)) {
      return c(context, node);
    }
    // Bounds depend on zoom, so any zoom change leads to a new renderer.
    RectD newRect = computeBounds(node, 1 / context.getZoom());
    RectangleRenderer rectVisual = (RectangleRenderer) oldVisual;
    // The old renderer is reused only when bounds match. Color or pen changes made through the
    // setters then do not reach it.
    if (!newRect.equals(rectVisual.rect)) {
      rectVisual = new RectangleRenderer(newRect, getHighlightColor(), getPen());
    }
    // The stroke is rescaled on every update, reused or not.
    rectVisual.scaleStroke(1 / context.getZoom());
    return rectVisual;
  }

  private RectD computeBounds(INode node, double zoomReciprocal) {
    // Requires a non-null pen and a non-zero zoom.
    return node.getLayout().hR().I(getPen().getThickness() * zoomReciprocal);
  }
}
