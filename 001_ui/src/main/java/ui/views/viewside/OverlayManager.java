package ui.views.viewside;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import ui.utils.swing.viewport.ViewportHolder;

/**
 * Lays out the layers of a large view: the scrolled content fills the layered pane, and the
 * overlays above it (panels that the view shows over its content) keep their places as the pane
 * is resized. It holds the viewport of the content, which zooming canvases and overviews follow.
 */
public class OverlayManager {

  private final Object context;
  private final Object owner;
  private final JComponent view;
  private final Component content;
  private final JLayeredPane layers;
  private final ViewportHolder viewportHolder;
  private final ComponentAdapter resizer = new ComponentAdapter() {
    @Override
    public void componentResized(ComponentEvent e) {
      layoutLayers();
    }
  };

  /**
   * @param context the view that hosts the content
   * @param owner   the view that the content belongs to
   * @param view    the component that draws the content, or null
   * @param content the scroll pane (or other component) that shows the content
   * @param layers  the layered pane that holds the content and its overlays
   */
  public OverlayManager(Object context, Object owner, JComponent view, Component content, JLayeredPane layers) {
    this.context = context;
    this.owner = owner;
    this.view = view;
    this.content = content;
    this.layers = layers;
    JViewport viewport = null;
    // The viewport is the scroll pane's, else the one around the view; without either an empty
    // holder is used, so getViewportHolder never returns null.
    if (content instanceof JScrollPane) {
      viewport = ((JScrollPane) content).getViewport();
    } else if (view != null) {
      viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, view);
    }
    viewportHolder = (viewport != null) ? new ViewportHolder(viewport) : new ViewportHolder();
    if (layers != null) {
      layers.addComponentListener(resizer);
      // Laid out at once, since a pane that already has its size may send no resize event.
      layoutLayers();
    }
  }

  /** Gives the content the whole pane and keeps the overlays inside it. */
  private void layoutLayers() {
    if (layers == null) {
      return;
    }
    int width = layers.getWidth();
    int height = layers.getHeight();
    for (Component child : layers.getComponents()) {
      // The content and every child on the default layer fill the whole pane.
      if (child == content || layers.getLayer(child) == JLayeredPane.DEFAULT_LAYER) {
        child.setBounds(0, 0, width, height);
      } else {
        // Overlays are kept inside the pane: pane width 300, overlay at x 280 and 50 wide moves to
        // x 250; an overlay wider than the pane goes to x 0.
        int x = Math.max(0, Math.min(child.getX(), width - child.getWidth()));
        int y = Math.max(0, Math.min(child.getY(), height - child.getHeight()));
        child.setLocation(x, y);
      }
    }
    layers.revalidate();
  }

  /** The viewport of the content. */
  public ViewportHolder getViewportHolder() {
    return viewportHolder;
  }

  /** The viewport of the content, as the zooming canvas follows it. */
  public ViewportHolder getZoomListener() {
    // The same holder as getViewportHolder.
    return viewportHolder;
  }

  public Object getContext() {
    return context;
  }

  public Object getOwner() {
    return owner;
  }

  /** Lays the layers out again and repaints them. */
  public void refresh() {
    layoutLayers();
    if (layers != null) {
      layers.repaint();
    } else if (view != null) {
      view.repaint();
    }
  }

  public void cleanup() {
    if (layers != null) {
      // Stops the pane from calling this manager on later resizes.
      layers.removeComponentListener(resizer);
    }
  }
}
