package ui.views.viewside;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import ui.frmwork.canvas.Canvas;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.swing.viewport.ViewportHolder;
import ui.views.ReportView;

/**
 * The overview beside a large view: the whole content drawn small, with the part that the view's
 * viewport shows framed. A click or drag in the overview centres the view there. Subclasses draw
 * the content and tell its size and the view's scale.
 */
public abstract class Base {

  /** The overview component that the view shows beside it. */
  protected final JComponent component;
  /** The viewport of the view that the overview follows. */
  protected final ViewportHolder viewport;
  /** The scale from content to overview, as the last fit left it. */
  private double fitScale = 1.0;
  /**
   * Kept in a field so that cleanup removes the same listener instance that was added.
   */
  private final ChangeListener viewportListener = e -> repaint();

  protected Base(ViewportHolder viewport) {
    this.viewport = viewport;
    this.component = new OverviewComponent();
    this.component.setPreferredSize(new Dimension(200, 150));
    // One adapter for both press and drag, so dragging keeps centring the view under the pointer.
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        centerAt(e.getX(), e.getY());
      }

      @Override
      public void mouseDragged(MouseEvent e) {
        centerAt(e.getX(), e.getY());
      }
    };
    component.addMouseListener(mouse);
    component.addMouseMotionListener(mouse);
    // Without a viewport the overview is not repainted when the view scrolls.
    if (viewport != null) {
      viewport.addChangeListener(viewportListener);
    }
  }

  // ---------------------------------------------------------------------------------------------
  // what subclasses tell

  /** Draws the whole content, in content coordinates. */
  public abstract void paintView(Graphics2D g);

  /** Centres the view on the rectangle of the content. */
  public abstract void centerOn(Rectangle r);

  /** The part of the content that the view shows. */
  public abstract Rectangle getBounds();

  /** The width of the content. */
  public abstract int getWidth();

  /** The height of the content. */
  public abstract int getTotalHeight();

  public abstract String getTitle();

  public abstract ReportView getView();

  /** The scale at which the view draws the content. */
  public abstract double getScale();

  public abstract Canvas getCanvas();

  public abstract void refresh();

  public abstract void onEvent(FrameworkEvent event);

  // ---------------------------------------------------------------------------------------------
  // the overview

  public JComponent getComponent() {
    return component;
  }

  /** Reads the content's size again. */
  public void update() {
    component.setToolTipText(getTitle());
  }

  /** Scales the content to fit the overview. */
  public void fitToView() {
    // At least 1, so empty content doesn't divide by zero.
    int width = Math.max(1, getWidth());
    int height = Math.max(1, getTotalHeight());
    double sx = component.getWidth() / (double) width;
    double sy = component.getHeight() / (double) height;
    double scale = Math.min(sx, sy);
    // An overview not laid out yet has width 0 and so scale 0; 1.0 keeps centerAt from dividing by
    // zero.
    fitScale = (scale > 0) ? scale : 1.0;
  }

  public void repaint() {
    component.repaint();
  }

  /** Releases the viewport. */
  public void cleanup() {
    if (viewport != null) {
      viewport.removeChangeListener(viewportListener);
    }
  }

  private void centerAt(int x, int y) {
    // Overview pixels to content coordinates: with fitScale 0.25, a click at (50, 40) is content
    // point (200, 160).
    int cx = (int) (x / fitScale);
    int cy = (int) (y / fitScale);
    Rectangle shown = getBounds();
    // Without shown bounds the view is centred on an empty rectangle at the clicked point.
    int w = (shown != null) ? shown.width : 0;
    int h = (shown != null) ? shown.height : 0;
    centerOn(new Rectangle(cx - w / 2, cy - h / 2, w, h));
    repaint();
  }

  /** Draws the content small and frames the part that the view shows. */
  private final class OverviewComponent extends JComponent {
    private static final long serialVersionUID = 1L;

    @Override
    protected void paintComponent(Graphics g) {
      // A copy of the graphics, so the scale and colours don't leak into other painting; it is
      // disposed in finally.
      Graphics2D g2 = (Graphics2D) g.create();
      try {
        g2.setColor(Color.white);
        g2.fillRect(0, 0, getWidth(), getHeight());
        // The fit is computed again on every paint, so resizing the overview rescales the content.
        fitToView();
        AffineTransform saved = g2.getTransform();
        g2.scale(fitScale, fitScale);
        paintView(g2);
        // The frame is scaled by hand after the transform is restored, so its line stays one pixel
        // wide.
        g2.setTransform(saved);
        Rectangle shown = Base.this.getBounds();
        if (shown != null) {
          g2.setColor(Color.red);
          g2.drawRect((int) (shown.x * fitScale), (int) (shown.y * fitScale), (int) (shown.width * fitScale),
              (int) (shown.height * fitScale));
        }
      } finally {
        g2.dispose();
      }
    }
  }
}
