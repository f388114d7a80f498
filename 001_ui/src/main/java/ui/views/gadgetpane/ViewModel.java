package ui.views.gadgetpane;

import static ui.views.ViewType.PROJECT_SUMMARY;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ContentView;
import ui.views.ReportView;

/**
 * A dashboard of gadgets that brings its gadgets up to date only where they are seen: when the
 * dashboard is shown and when it is scrolled, the gadgets in sight that went stale are built
 * again. A gadget goes stale when the dashboard is told its data changed.
 */
public class ViewModel extends ReportView {

  /** Builds the stale gadgets that are in sight again. */
  public final class Refresher {

    public void update() {
      // The view rectangle is in the column's coordinates. The gadgets are the column's children,
      // so their bounds compare with it directly.
      Rectangle visible = scroll.getViewport().getViewRect();
      for (BaseGadgetPane gadget : gadgets) {
        // A gadget out of sight stays stale until a later scroll or show brings it in.
        if (stale.contains(gadget) && gadget.getBounds().intersects(visible)) {
          // Cleared before the build, so each stale gadget is built once per invalidation.
          stale.remove(gadget);
          gadget.buildPanel();
          gadget.getContentPanel().revalidate();
          gadget.repaint();
        }
      }
    }
  }

  /** Set once the dashboard is built; the listeners skip their updates until then. */
  Refresher refresher;

  protected final LayoutPanel gadgetPanel;
  private final JScrollPane scroll;
  private final ArrayList<BaseGadgetPane> gadgets = new ArrayList<>();
  private final ArrayList<BaseGadgetPane> stale = new ArrayList<>();

  /**
   * @param host  the view that the dashboard belongs to
   * @param types the kinds of gadget to show, in order
   */
  public ViewModel(ContentView host, Collection<ViewType> types) {
    super(PROJECT_SUMMARY, host);
    setLayout(new BorderLayout());
    gadgetPanel = new GadgetColumn();
    gadgetPanel.setLayout(new BoxLayout(gadgetPanel, BoxLayout.Y_AXIS));
    gadgetPanel.setBackground(ViewSectionPane.getTitleBackground());
    for (ViewType type : types) {
      BaseGadgetPane gadget = ViewFactory.createView(type, this);
      if (gadget != null) {
        gadgets.add(gadget);
        gadgetPanel.add(gadget);
      }
    }
    scroll = new ScrollPaneFactory(gadgetPanel);
    // the bar stays, so the gadgets' width (and the height they wrap to) does not flip with it
    scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    add(scroll, BorderLayout.CENTER);
    // Scrolling reveals new gadgets, so any bar adjustment triggers a refresh.
    scroll.getVerticalScrollBar().addAdjustmentListener(new ScrollRefreshListener(this));
    addComponentListener(new ShownRefreshListener(this));
    refresher = new Refresher();
  }

  /** The column of the gadgets: as wide as the dashboard shows it, scrolled up and down. */
  private static final class GadgetColumn extends LayoutPanel implements Scrollable {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean getScrollableTracksViewportWidth() {
      return true;
    }

    @Override
    public boolean getScrollableTracksViewportHeight() {
      return false;
    }

    @Override
    public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction) {
      // One arrow click scrolls 16 pixels.
      return 16;
    }

    @Override
    public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction) {
      // One page click scrolls by the visible height (or width), a full screen at a time.
      return orientation == SwingConstants.VERTICAL ? visible.height : visible.width;
    }
  }

  /** The gadgets of the dashboard, in the order shown. */
  public Collection<BaseGadgetPane> getGadgets() {
    return Collections.unmodifiableList(gadgets);
  }

  /** The data of every gadget changed: each is built again when it is next in sight. */
  public void invalidate(boolean refreshNow) {
    // Every gadget is marked, even one that was already stale.
    stale.clear();
    stale.addAll(gadgets);
    // A hidden dashboard builds nothing now. The shown listener builds the gadgets in sight later.
    if (refreshNow && refresher != null && isShowing()) {
      refresher.update();
    }
  }

  /** The dashboard was scrolled: the stale gadgets that came into sight are built again. */
  void onScrollChanged() {
    if (refresher != null) {
      refresher.update();
    }
  }

  @Override
  public void cleanup() {
    for (BaseGadgetPane gadget : gadgets) {
      gadget.cleanup();
    }
    gadgets.clear();
    stale.clear();
    gadgetPanel.removeAll();
    super.cleanup();
  }
}
