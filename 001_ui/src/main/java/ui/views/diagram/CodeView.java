package ui.views.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ui.DockableMainPanel;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewPane;
import ui.views.tabs.ViewPaneHost;

/**
 * The diagram area of a design view: its panes (device views, schematics, the floorplan editor
 * and the reports drawn as diagrams) as documents side by side, one of them active. Listeners hear
 * when the active pane changes.
 */
public class CodeView extends ViewPaneHost {

  private static final long serialVersionUID = 1L;

  /** The type of the events that tell the listeners that the active pane changed. */
  public static final int ACTIVE_PANE_CHANGED = 282;

  /**
   * Copy-on-write, so a listener may add or remove listeners while an event is delivered; delivery
   * runs over a snapshot.
   */
  private final List<ClusterEventListener> listeners = new CopyOnWriteArrayList<>();
  private ViewPane lastActive;

  public CodeView(ContentView owner) {
    super(owner);
  }

  /** The panes of the area, in tab order. */
  public Collection<ViewPane> getPanes() {
    List<ViewPane> panes = new ArrayList<>();
    for (ReportView view : getAllViews()) {
      // Views that are not panes are skipped.
      if (view instanceof ViewPane) {
        panes.add((ViewPane) view);
      }
    }
    return panes;
  }

  /** The pane in front, or null. */
  public ViewPane getActivePane() {
    ReportView view = getCurrentView();
    return (view instanceof ViewPane) ? (ViewPane) view : null;
  }

  /** Shows the pane as a document and brings it to the front. */
  public void showPane(ReportView pane) {
    openView(pane);
    firePaneChanged();
  }

  /** The main window of the design session whose view holds the area, or null. */
  public DockableMainPanel getDesignSession() {
    ContentView owner = getTab();
    // Null when the area is not in a tab.
    return (owner != null) ? owner.getParentWindow() : null;
  }

  public void addListener(ClusterEventListener listener) {
    // A listener is kept once, so it hears each change once.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(ClusterEventListener listener) {
    listeners.remove(listener);
  }

  /** Tells the listeners when the pane in front is another one than at the last call. */
  protected void firePaneChanged() {
    ViewPane active = getActivePane();
    // Compared by identity: showing the pane already in front, or having none twice, tells no one.
    if (active == lastActive) {
      return;
    }
    // Updated before the listeners run, so a listener that shows the same pane again does not set
    // off a second event.
    lastActive = active;
    FrameworkEvent event = new FrameworkEvent(ACTIVE_PANE_CHANGED, this, active);
    for (ClusterEventListener listener : listeners) {
      listener.accepts(event);
    }
  }

  @Override
  public void cleanup() {
    // Listeners go first, so nothing fired while the area is torn down reaches them.
    listeners.clear();
    super.cleanup();
  }
}
