package ui.views.fpe.editor;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewPane;
import ui.views.ViewType;

/**
 * The floorplan editor of a design: the pane in which the user draws and moves pblocks over the
 * device. Selecting it tells the floorplan, unless notifications are turned off for a switch that
 * the floorplan makes itself.
 */
public class FloorplanEditor extends ReportView implements ViewPane {

  private static final long serialVersionUID = 1L;

  /** The type of the event that tells the floorplan that the editor was selected. */
  public static final int EDITOR_SELECTED = 282;

  private final FloorplanView floorplan;
  /**
   * Notification starts on. Whoever turns it off must turn it back on, or later selections go
   * unheard.
   */
  private boolean notifying = true;
  /**
   * A copy-on-write list lets a listener add or remove listeners during onSelected. The loop sees
   * the list as it was when the loop began.
   */
  private final List<ClusterEventListener> listeners = new CopyOnWriteArrayList<>();

  public FloorplanEditor(FloorplanView floorplan) {
    super(ViewType.DEVICE_CONSTRAINTS, floorplan);
    this.floorplan = floorplan;
    setLayout(new BorderLayout());
    add(new JLabel("Pblocks of " + floorplan.getName(), SwingConstants.CENTER), BorderLayout.NORTH);
  }

  /** Turns the notification of the floorplan on selection on or off. */
  public void setNotifying(boolean notifying) {
    this.notifying = notifying;
  }

  public boolean isNotifying() {
    return notifying;
  }

  public void addListener(ClusterEventListener listener) {
    // Adding the same listener twice means it is told twice. remove takes away one occurrence.
    listeners.add(listener);
  }

  public void removeListener(ClusterEventListener listener) {
    listeners.remove(listener);
  }

  /** The editor was selected: tells the listeners, when notifying. */
  public void onSelected() {
    // When notification is off, no event is made at all.
    if (notifying) {
      FrameworkEvent event = new FrameworkEvent(EDITOR_SELECTED, this, floorplan);
      for (ClusterEventListener listener : listeners) {
        listener.accepts(event);
      }
    }
  }
}
