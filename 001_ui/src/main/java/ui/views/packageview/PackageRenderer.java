package ui.views.packageview;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.pins.DeviceConstraint;
import ui.data.prefs.DataObject;
import ui.data.signal.PortSignal;
import ui.frmwork.ColorKey;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.viewport.ViewportHolder;

/**
 * Draws a package view: the package grid, the banks, every pin in the outline and paint of its
 * first visible net, the pins of placed and fixed ports, and the selection, seen from the top or
 * the bottom. It zooms about a point, fits the package or an area into its viewport, and answers
 * which pin a port sits on and where a pin is drawn. A click selects what is drawn at the point, a
 * drag what is drawn in the area.
 */
public class PackageRenderer extends JComponent {

  /** Whether the ports placed on the pins are drawn over them (the overlay of the package). */
  public boolean overlayVisible = true;

  private static final long serialVersionUID = 1L;

  /**
   * Each zoom step multiplies or divides the scale by 1.5.
   */
  private static final double ZOOM_STEP = 1.5;
  private static final double MAX_SCALE = 4.0;
  /**
   * The margin, in package units, lies only right of and below the grid, as the bounds start at
   * 0,0.
   */
  private static final int MARGIN = 300;

  /** The view that shows the package. */
  private final PackageView2 view;
  /**
   * The first scale shows one package unit in a quarter pixel.
   */
  private double scale = 0.25;
  private boolean active = true;
  private ViewportHolder viewportHolder;
  private Toolbar toolbar;
  private final InputHandler inputHandler = new InputHandler();
  /** Where the mouse button went down, and the area dragged from there (null when none). */
  private Point pressPoint;
  private Rectangle dragArea;

  /** The keys of the renderer (zoom in and out, reset), and panning to a point. */
  public final class InputHandler extends KeyAdapter {
    @Override
    public void keyPressed(KeyEvent e) {
      switch (e.getKeyCode()) {
        case KeyEvent.VK_PLUS:
        case KeyEvent.VK_ADD:
        case KeyEvent.VK_EQUALS:
          zoomIn(true);
          break;
        case KeyEvent.VK_MINUS:
        case KeyEvent.VK_SUBTRACT:
          zoomOut((Point) null);
          break;
        case KeyEvent.VK_HOME:
          resetZoom((Point) null);
          break;
        default:
          break;
      }
    }

    /**
     * Scrolls the viewport so that the point of the renderer is in the middle of it; with animate
     * the viewport moves there in a few steps.
     */
    public void panTo(Point center, boolean animate) {
      Rectangle visible = getVisibleRect();
      // With a visible area of 400 by 300 and a centre of (1000, 800), the target starts at (800,
      // 650).
      Rectangle target = new Rectangle(center.x - visible.width / 2, center.y - visible.height / 2,
          visible.width, visible.height);
      if (!animate) {
        scrollRectToVisible(target);
        return;
      }
      // Eight steps 15 ms apart take about 120 ms.
      final int steps = 8;
      final int dx = target.x - visible.x;
      final int dy = target.y - visible.y;
      javax.swing.Timer timer = new javax.swing.Timer(15, null);
      timer.addActionListener(new java.awt.event.ActionListener() {
        private int step;

        @Override
        public void actionPerformed(ActionEvent e) {
          step++;
          // Multiplying before dividing keeps the steps even; for dx 200 they go 25, 50 up to 200,
          // so the last step lands on the target exactly.
          scrollRectToVisible(new Rectangle(visible.x + dx * step / steps, visible.y + dy * step / steps,
              visible.width, visible.height));
          if (step >= steps) {
            timer.stop();
          }
        }
      });
      timer.start();
    }
  }

  public PackageRenderer(PackageView2 view) {
    this.view = view;
    setOpaque(true);
    setFocusable(true);
    addKeyListener(inputHandler);
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        // Focus lets the keys reach the InputHandler.
        requestFocusInWindow();
        pressPoint = e.getPoint();
        dragArea = null;
        // A press selects at once; a following drag adds the area's selection. Control or Shift
        // extends the selection instead of replacing it.
        selectAt(e.getPoint(), e.isControlDown() || e.isShiftDown());
      }

      @Override
      public void mouseDragged(MouseEvent e) {
        // The rectangle starts empty at the press point and grows to the mouse, so a drag in any
        // direction gives a proper area.
        dragArea = new Rectangle(pressPoint);
        dragArea.add(e.getPoint());
        repaint();
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        // A drag that is a straight line, with zero width or height, selects nothing more.
        if (dragArea != null && dragArea.width > 0 && dragArea.height > 0) {
          selectIn(dragArea, e.isControlDown() || e.isShiftDown());
        }
        dragArea = null;
        repaint();
      }

      @Override
      public void mouseWheelMoved(MouseWheelEvent e) {
        // Control with the wheel zooms about the mouse; wheel up zooms in, capped at MAX_SCALE.
        if (e.isControlDown()) {
          if (e.getWheelRotation() < 0) {
            zoomAbout(e.getPoint(), Math.min(MAX_SCALE, scale * ZOOM_STEP));
          } else {
            zoomOut(e.getPoint());
          }
        } else if (getParent() != null) {
          // Without Control the wheel goes to the parent, so the scroll pane scrolls.
          getParent().dispatchEvent(SwingUtilities.convertMouseEvent(PackageRenderer.this, e, getParent()));
        }
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
    addMouseWheelListener(mouse);
  }

  private PackageView model() {
    return view.getPackageView();
  }

  // ---------------------------------------------------------------------------------------------
  // geometry

  /** The package grid with a margin, in package coordinates. */
  public Rectangle getPackageBounds() {
    Rectangle2D grid = model().getGridBounds();
    // A grid reaching to x 2000 gives a width of 2300.
    return new Rectangle(0, 0, (int) (grid.getMaxX() + MARGIN), (int) (grid.getMaxY() + MARGIN));
  }

  /** The transform from package coordinates to this component's. */
  private AffineTransform toScreen() {
    AffineTransform t = AffineTransform.getScaleInstance(scale, scale);
    // A package point is oriented first and scaled after.
    t.concatenate(model().getOrientationTransform());
    return t;
  }

  /** The point of the package under the point of this component. */
  public Point toPackagePoint(Point p) {
    try {
      Point2D q = toScreen().inverseTransform(p, null);
      return new Point((int) Math.round(q.getX()), (int) Math.round(q.getY()));
    } catch (NoninvertibleTransformException e) {
      // A transform that cannot be inverted, a scale of 0 for one, leaves the point as it is.
      return new Point(p);
    }
  }

  @Override
  public Dimension getPreferredSize() {
    Rectangle bounds = getPackageBounds();
    // Rounding up keeps the whole package inside; 2300 units at 0.25 need 575 pixels.
    return new Dimension((int) Math.ceil(bounds.width * scale), (int) Math.ceil(bounds.height * scale));
  }

  /** The part of the component that its viewport shows. */
  public Rectangle getVisibleArea() {
    return getVisibleRect();
  }

  /** The rectangle grown by the margin on each side. */
  public Rectangle expandRect(Rectangle r, int margin) {
    Rectangle grown = new Rectangle(r);
    grown.grow(margin, margin);
    return grown;
  }

  /**
   * Where the pin is drawn.
   *
   * @param screen in this component's coordinates when set, in package coordinates otherwise
   */
  public Rectangle getPinBounds(DeviceConstraint pin, boolean screen) {
    Rectangle2D bounds = model().getPinBounds(pin);
    if (bounds == null) {
      return null;
    }
    // The bounding box of the transformed shape also covers an orientation that turns the pin.
    return screen ? toScreen().createTransformedShape(bounds).getBounds() : bounds.getBounds();
  }

  /** The package pin that the port sits on, or null. */
  public DeviceConstraint getPinForPort(PortSignal port) {
    for (DeviceConstraint pin : model().getPinConstraints()) {
      // A null port finds no pin; when several pins hold the port, the first wins.
      if (port != null && port.equals(model().getSignalForPin(pin))) {
        return pin;
      }
    }
    return null;
  }

  /** Where the port is drawn (on its pin), in this component's coordinates; null when it is not placed. */
  public Rectangle getPortBounds(PortSignal port) {
    DeviceConstraint pin = getPinForPort(port);
    return (pin != null) ? getPinBounds(pin, true) : null;
  }

  /**
   * Where the I/O bank is drawn, in this component's coordinates: the outline of the bank, or
   * the bounds of its pins when the package has no outline for it.
   */
  public Collection<Rectangle> getBankRects(ConstraintHolder bank) {
    Collection<Rectangle> rects = new ArrayList<Rectangle>();
    PackageView model = model();
    String bankName = model.findBankName(bank);
    if (bankName == null) {
      return rects;
    }
    Path2D path = model.getBankPath(bankName);
    if (path != null) {
      Rectangle2D grid = model.getGridBounds();
      // Bank paths are relative to the grid's origin.
      Shape placed = AffineTransform.getTranslateInstance(grid.getX(), grid.getY()).createTransformedShape(path);
      rects.add(toScreen().createTransformedShape(placed).getBounds());
      return rects;
    }
    for (DeviceConstraint pin : model.getPinConstraints()) {
      if (bankName.equals(model.getPinBankName(pin))) {
        Rectangle bounds = getPinBounds(pin, true);
        if (bounds != null) {
          rects.add(bounds);
        }
      }
    }
    return rects;
  }

  /** The pin drawn at the point of this component, or null. */
  public DeviceConstraint getPinAt(Point p) {
    for (DeviceConstraint pin : model().getPinConstraints()) {
      Rectangle bounds = getPinBounds(pin, true);
      if (bounds != null && bounds.contains(p)) {
        return pin;
      }
    }
    return null;
  }

  // ---------------------------------------------------------------------------------------------
  // zooming

  public boolean canZoomIn() {
    // True only when a full step stays within MAX_SCALE: from 2.0 the next is 3.0, from 3.0 it
    // would be 4.5 and gives false.
    return scale * ZOOM_STEP <= MAX_SCALE;
  }

  public boolean canZoomOut() {
    return scale / ZOOM_STEP >= getFitScale();
  }

  /** Zooms in one step, about the centre of the view. */
  public void zoomIn(boolean centered) {
    Rectangle shown = getVisibleArea();
    // Without centred the zoom holds the component's origin in place.
    Point about = centered ? new Point((int) shown.getCenterX(), (int) shown.getCenterY()) : new Point(0, 0);
    zoomAbout(about, Math.min(MAX_SCALE, scale * ZOOM_STEP));
  }

  /** Zooms out one step, about the point (the centre of the view when null). */
  public void zoomOut(Point about) {
    Rectangle shown = getVisibleArea();
    Point p = (about != null) ? about : new Point((int) shown.getCenterX(), (int) shown.getCenterY());
    // Zooming out stops at the scale that fits the package.
    zoomAbout(p, Math.max(getFitScale(), scale / ZOOM_STEP));
  }

  /** Fits the whole package into the view. */
  public void resetZoom(Point about) {
    // The point is not used; the scale jumps to the fit without scrolling.
    scale = getFitScale();
    revalidate();
    repaint();
  }

  /** Zooms so that the rectangle of this component fills the view. */
  public void zoomToRect(Rectangle r, boolean margin) {
    // The margin is 8 pixels on each side.
    Rectangle target = margin ? expandRect(r, 8) : r;
    Dimension extent = getExtent();
    if (target.width <= 0 || target.height <= 0 || extent.width <= 0) {
      return;
    }
    // A 200 by 100 target in an 800 by 600 view gives min(4, 6) = 4.
    double factor = Math.min(extent.width / (double) target.width, extent.height / (double) target.height);
    double newScale = Math.max(getFitScale(), Math.min(MAX_SCALE, scale * factor));
    double ratio = newScale / scale;
    scale = newScale;
    revalidate();
    // The target's position is carried into the new scale by the same ratio.
    Rectangle shown = new Rectangle((int) (target.x * ratio), (int) (target.y * ratio), extent.width, extent.height);
    // Scrolling waits for the layout that revalidate asks for, so the component has its new size
    // first.
    SwingUtilities.invokeLater(() -> scrollRectToVisible(shown));
    repaint();
  }

  private void zoomAbout(Point about, double newScale) {
    // At MAX_SCALE or at the fit scale the zoom does not change, and nothing, the controls
    // included, is updated.
    if (newScale == scale) {
      return;
    }
    double ratio = newScale / scale;
    Rectangle shown = getVisibleArea();
    scale = newScale;
    revalidate();
    // Keeps the point under the mouse in place: with about.x 500, shown.x 300 and ratio 1.5 the
    // view moves to 550, and the point stays 200 pixels from the left edge.
    int x = (int) (about.x * ratio - (about.x - shown.x));
    int y = (int) (about.y * ratio - (about.y - shown.y));
    // The view never scrolls to a negative position.
    Rectangle target = new Rectangle(Math.max(0, x), Math.max(0, y), shown.width, shown.height);
    SwingUtilities.invokeLater(() -> scrollRectToVisible(target));
    repaint();
    updateControls();
  }

  /** The scale at which the whole package fits into the view. */
  private double getFitScale() {
    Dimension extent = getExtent();
    Rectangle bounds = getPackageBounds();
    if (extent.width <= 0 || extent.height <= 0 || bounds.width <= 0) {
      // Before the component is laid out there is no extent, and 0.05 stands in for the fit.
      return 0.05;
    }
    return Math.min(extent.width / (double) bounds.width, extent.height / (double) bounds.height);
  }

  private Dimension getExtent() {
    JViewport viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, this);
    // Outside a viewport the component's own size is the extent.
    return (viewport != null) ? viewport.getExtentSize() : getSize();
  }

  // ---------------------------------------------------------------------------------------------
  // state

  public Color getBackgroundColor() {
    return Color.white;
  }

  public void setViewportHolder(ViewportHolder viewportHolder) {
    this.viewportHolder = viewportHolder;
  }

  public ViewportHolder getViewportHolder() {
    return viewportHolder;
  }

  public InputHandler getInputHandler() {
    return inputHandler;
  }

  public void setToolbar(Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  /** Whether the view is the one in front; a view behind others does not repaint. */
  public void setActive(boolean active) {
    this.active = active;
    // Turning inactive does not repaint; refreshView and repaintArea do nothing while inactive.
    if (active) {
      repaint();
    }
  }

  /** Handles the toolbar's zoom commands. */
  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    if ("zoomin".equals(command)) {
      zoomIn(true);
    } else if ("zoomout".equals(command)) {
      zoomOut((Point) null);
    } else if ("zoomfit".equals(command)) {
      resetZoom((Point) null);
    }
  }

  /** Enables the toolbar's zoom buttons as the scale allows. */
  public void updateControls() {
    if (toolbar != null) {
      toolbar.setButtonEnabled("zoomin", canZoomIn());
      toolbar.setButtonEnabled("zoomout", canZoomOut());
    }
  }

  /** Draws the package again (the pins or nets shown changed). */
  public void refresh() {
    refreshView();
  }

  public void refreshView() {
    if (active) {
      revalidate();
      repaint();
    }
  }

  public void repaintArea(Rectangle area) {
    if (active && area != null) {
      // Two pixels more on each side cover strokes drawn past the bounds.
      Rectangle grown = expandRect(area, 2);
      repaint(grown);
    }
  }

  public void cleanup() {
    removeKeyListener(inputHandler);
    viewportHolder = null;
    toolbar = null;
  }

  private void selectAt(Point p, boolean extend) {
    DeviceConstraint pin = getPinAt(p);
    DataObject picked = pin;
    // A port on the pin is picked before the pin itself.
    PortSignal port = (pin != null) ? model().getSignalForPin(pin) : null;
    if (port != null) {
      picked = port;
    }
    if (picked == null) {
      // A click on nothing clears the selection, unless it is extending.
      if (!extend) {
        view.context.getSelection().clear();
      }
    } else if (extend) {
      view.context.getSelection().add(picked, this);
    } else {
      view.context.getSelection().setSelected(picked, this);
    }
    repaint();
  }

  /** Selects what is drawn in the area of this component: on each pin its port, or the pin that has none. */
  private void selectIn(Rectangle area, boolean extend) {
    if (!extend) {
      view.context.getSelection().clear();
    }
    for (DeviceConstraint pin : model().getPinConstraints()) {
      Rectangle bounds = getPinBounds(pin, true);
      if (bounds != null && area.intersects(bounds)) {
        PortSignal port = model().getSignalForPin(pin);
        view.context.getSelection().add((port != null) ? port : pin, this);
      }
    }
  }

  // ---------------------------------------------------------------------------------------------
  // drawing

  @Override
  protected void paintComponent(Graphics g) {
    // A copy keeps the transform and hints away from g; the drag rectangle is then drawn on g in
    // component coordinates.
    Graphics2D g2 = (Graphics2D) g.create();
    try {
      g2.setColor(getBackgroundColor());
      g2.fillRect(0, 0, getWidth(), getHeight());
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.transform(toScreen());
      paintPackage(g2);
    } finally {
      g2.dispose();
    }
    if (dragArea != null) {
      g.setColor(Color.gray);
      g.drawRect(dragArea.x, dragArea.y, dragArea.width, dragArea.height);
    }
  }

  /** Draws the package in package coordinates. */
  private void paintPackage(Graphics2D g) {
    PackageView model = model();
    Rectangle2D grid = model.getGridBounds();
    // The stroke is 1/scale package units wide, so lines stay about a pixel wide; at 0.25 that is
    // 4 units. The floor of 0.01 keeps a tiny scale from giving a huge width.
    g.setStroke(new BasicStroke((float) (1 / Math.max(scale, 0.01))));

    // banks
    for (String bankName : model.getBankNames()) {
      Path2D bankPath = model.getBankPath(bankName);
      if (bankPath == null || !model.isBankShown(bankName)) {
        continue;
      }
      // Banks are drawn before the grid and the pins, so the pins paint over them.
      Shape placed = AffineTransform.getTranslateInstance(grid.getX(), grid.getY()).createTransformedShape(bankPath);
      Paint fill = model.getBankFillPaint(bankName);
      if (fill != null && model.isFillVisible()) {
        g.setPaint(fill);
        g.fill(placed);
      }
      if (model.isOutlineVisible()) {
        g.setColor(Color.darkGray);
        g.draw(placed);
      }
    }

    // grid
    if (model.isGridVisible()) {
      g.setColor(Color.lightGray);
      g.draw(grid);
      Path2D gridPath = model.getGridPath();
      if (gridPath != null) {
        g.draw(AffineTransform.getTranslateInstance(grid.getX(), grid.getY()).createTransformedShape(gridPath));
      }
    }

    // pins
    for (DeviceConstraint pin : model.getPinConstraints()) {
      Rectangle2D bounds = model.getPinBounds(pin);
      if (bounds == null) {
        continue;
      }
      Shape outline = pinOutline(model, pin, bounds);
      Paint fill = model.getVisiblePinFillPaint(pin);
      if (fill != null) {
        g.setPaint(fill);
        g.fill(outline);
      }
      Paint stroke = model.getVisiblePinOutlinePaint(pin);
      // A pin without an outline paint is drawn in gray.
      g.setPaint(stroke != null ? stroke : Color.gray);
      g.draw(outline);

      // ports placed on the pin
      PortSignal port = overlayVisible ? model.getSignalForPin(pin) : null;
      if (port != null) {
        ColorKey kind = model.getPortKind(port);
        Paint portPaint = (kind != null) ? model.getPortKindPaint(kind) : null;
        g.setPaint(portPaint != null ? portPaint : Color.orange);
        // A quarter of the width on each side leaves the middle half for the port's disc; the
        // height uses the same inset.
        double inset = bounds.getWidth() / 4;
        g.fill(new Ellipse2D.Double(bounds.getX() + inset, bounds.getY() + inset, bounds.getWidth() - 2 * inset,
            bounds.getHeight() - 2 * inset));
        if (view.context.getSelection().contains(port)) {
          g.setColor(Color.white);
          g.draw(new Rectangle2D.Double(bounds.getX() + 2, bounds.getY() + 2, bounds.getWidth() - 4,
              bounds.getHeight() - 4));
        }
      }
      // A selected pin is outlined along its bounds, over anything drawn on it.
      if (view.context.getSelection().contains(pin)) {
        g.setColor(Color.white);
        g.draw(bounds);
      }
    }
  }

  /** The outline of the pin at its bounds: the shape of its first visible net, or a ball. */
  private static Shape pinOutline(PackageView model, DeviceConstraint pin, Rectangle2D bounds) {
    // An I/O outline comes first, then a clock outline, then a ball.
    Path2D path = model.getIoPinOutlinePath(pin);
    if (path == null) {
      path = model.getClockPinOutlinePath(pin);
    }
    if (path == null) {
      // The ball leaves a tenth of the width on each side.
      double inset = bounds.getWidth() / 10;
      return new Ellipse2D.Double(bounds.getX() + inset, bounds.getY() + inset, bounds.getWidth() - 2 * inset,
          bounds.getHeight() - 2 * inset);
    }
    // The outline path is relative to the pin's corner.
    return AffineTransform.getTranslateInstance(bounds.getX(), bounds.getY()).createTransformedShape(path);
  }

  /**
   * Prints the part of the package that the view shows, scaled to the page.
   *
   * @param xOffset the horizontal scroll position of the view
   * @param yOffset the vertical scroll position of the view
   */
  public void a(Graphics g, PageFormat pf, int xOffset, int yOffset) {
    Graphics2D g2 = (Graphics2D) g.create();
    try {
      g2.translate(pf.getImageableX(), pf.getImageableY());
      Rectangle shown = getVisibleArea();
      // The shown part is scaled to fit the page; Math.max keeps an empty view from dividing by
      // zero.
      double pageScale = Math.min(pf.getImageableWidth() / Math.max(1, shown.width),
          pf.getImageableHeight() / Math.max(1, shown.height));
      g2.scale(pageScale, pageScale);
      // The scroll offsets move the shown part to the page's origin before the package is drawn as
      // on screen, without background or drag rectangle.
      g2.translate(-xOffset, -yOffset);
      g2.transform(toScreen());
      paintPackage(g2);
    } finally {
      g2.dispose();
    }
  }
}
