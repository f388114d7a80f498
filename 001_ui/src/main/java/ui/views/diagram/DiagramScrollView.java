package ui.views.diagram;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import ui.views.ContentView;

/**
 * The overview of a diagram that floats in a corner of the diagram's layered pane: a scaled
 * picture of the whole diagram with the part that shows marked. Clicking or dragging in it scrolls
 * the diagram there. It only shows while the diagram is larger than its view.
 */
public class DiagramScrollView extends JComponent {

  /**
   * Side length in pixels of the square overview. Its picture fits inside SIZE minus the one-pixel
   * border on each side.
   */
  private static final int SIZE = 160;
  /**
   * Gap in pixels between the overview and the right and bottom edges of the layered pane.
   */
  private static final int MARGIN = 8;

  private final ContentView view;
  private final Object context;
  private final Object options;
  private final JComponent diagram;
  private final JLayeredPane layer;

  /**
   * @param view    the view of the diagram
   * @param context the diagram's context (its model and actions)
   * @param options display options of the overview; null for the defaults
   * @param diagram the component that draws the diagram
   * @param layer   the layered pane that the overview floats in; null to use the overview as a plain component
   */
  public DiagramScrollView(ContentView view, Object context, Object options, JComponent diagram, JLayeredPane layer) {
    this.view = view;
    this.context = context;
    this.options = options;
    this.diagram = diagram;
    this.layer = layer;
    // The one-pixel line border is why the picture is drawn at (1, 1) and scaled to SIZE - 2.
    setBorder(BorderFactory.createLineBorder(Color.GRAY));
    setOpaque(true);
    setBackground(Color.WHITE);
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        scrollTo(e.getPoint());
      }

      @Override
      public void mouseDragged(MouseEvent e) {
        scrollTo(e.getPoint());
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
    if (layer != null) {
      // PALETTE_LAYER lies above the default layer, so the overview floats over the diagram.
      layer.add(this, JLayeredPane.PALETTE_LAYER);
      layer.addComponentListener(new ComponentAdapter() {
        @Override
        public void componentResized(ComponentEvent e) {
          placeInCorner();
        }
      });
    }
    diagram.addComponentListener(new ComponentAdapter() {
      @Override
      public void componentResized(ComponentEvent e) {
        updateVisibility();
      }

      @Override
      public void componentMoved(ComponentEvent e) {
        // Scrolling moves the diagram inside its viewport, so the marked part is repainted to
        // follow it.
        repaint();
      }
    });
    // Sets the first visibility before any resize event arrives.
    updateVisibility();
  }

  public ContentView getView() {
    return view;
  }

  public Object getContext() {
    return context;
  }

  public Object getOptions() {
    return options;
  }

  /** The part of the diagram that shows: its visible rectangle. */
  private Rectangle visiblePart() {
    return diagram.getVisibleRect();
  }

  /**
   * One factor for both axes keeps the diagram's proportions. The larger side fills SIZE - 2. For
   * example, 1580 x 790 gives min(158/1580, 158/790) = 0.1. The Math.max(1, ...) keeps a diagram
   * of zero width or height from dividing by zero.
   */
  private double scale() {
    int w = Math.max(1, diagram.getWidth());
    int h = Math.max(1, diagram.getHeight());
    return Math.min((SIZE - 2.0) / w, (SIZE - 2.0) / h);
  }

  /** Puts the overview in the lower right corner of the layered pane. */
  public void placeInCorner() {
    if (layer == null) {
      return;
    }
    // For a pane of 800 x 600 the bounds are (632, 432, 160, 160).
    setBounds(layer.getWidth() - SIZE - MARGIN, layer.getHeight() - SIZE - MARGIN, SIZE, SIZE);
    updateVisibility();
  }

  /** Shows the overview only while part of the diagram is hidden. */
  public void updateVisibility() {
    Rectangle visible = visiblePart();
    // The overview shows only while the diagram is wider or taller than its visible part.
    boolean partial = visible.width < diagram.getWidth() || visible.height < diagram.getHeight();
    setVisible(partial);
    repaint();
  }

  private void scrollTo(Point p) {
    double s = scale();
    Rectangle visible = visiblePart();
    // Maps the point back into diagram coordinates and centres the visible part on it. With s =
    // 0.1, a click at x = 50 and a visible width of 300 gives 500 - 150 = 350.
    int x = (int) (p.x / s) - visible.width / 2;
    int y = (int) (p.y / s) - visible.height / 2;
    // Negative positions are raised to 0, so the view never starts left of or above the diagram.
    Rectangle target = new Rectangle(Math.max(0, x), Math.max(0, y), visible.width, visible.height);
    // Inside a viewport the view position is set directly. Otherwise the diagram is asked to
    // scroll the rectangle into view.
    JViewport viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, diagram);
    if (viewport != null) {
      viewport.setViewPosition(target.getLocation());
    } else {
      diagram.scrollRectToVisible(target);
    }
    repaint();
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    int w = Math.max(1, diagram.getWidth());
    int h = Math.max(1, diagram.getHeight());
    double s = scale();
    // Each side is at least 1, because BufferedImage rejects a width or height of 0.
    BufferedImage image = new BufferedImage(Math.max(1, (int) (w * s)), Math.max(1, (int) (h * s)), BufferedImage.TYPE_INT_ARGB);
    Graphics2D ig = image.createGraphics();
    ig.scale(s, s);
    diagram.paint(ig);
    ig.dispose();
    g.drawImage(image, 1, 1, null);
    Rectangle visible = visiblePart();
    // A translucent fill, then an opaque outline, marks the visible part at the same scale and
    // offset as the picture.
    g.setColor(new Color(0, 90, 200, 80));
    g.fillRect(1 + (int) (visible.x * s), 1 + (int) (visible.y * s), (int) (visible.width * s), (int) (visible.height * s));
    g.setColor(new Color(0, 90, 200));
    g.drawRect(1 + (int) (visible.x * s), 1 + (int) (visible.y * s), (int) (visible.width * s), (int) (visible.height * s));
  }
}
