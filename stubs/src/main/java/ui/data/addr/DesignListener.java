package ui.data.addr;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;

/**
 * Stand-in for the native design database: a listener of a block design. The design tells it of
 * its events (as a ClusterEventListener: a change makes the listener rebuild its view), of the
 * notifications of the database (as a FrameworkListener), of the start and end of its loading, and
 * of the suspension of its views while it is rebuilt; a listener that has no use for one of them
 * leaves it.
 */
public interface DesignListener extends ClusterEventListener, FrameworkListener {

  /** An event of the design: the listener's view is rebuilt. */
  @Override
  default void accepts(FrameworkEvent event) {
    rebuild(false);
  }

  /** A notification of the database about the design. */
  @Override
  default void onEvent(ConfigNotification notification) {
  }

  /** Builds the listener's view of the design anew; initialRebuild the first time. */
  default void rebuild(boolean initialRebuild) {
  }

  /** The design begins (true) or ends (false) loading. */
  default void setLoadState(boolean loading) {
  }

  /** The design's views are suspended (true) while it is rebuilt, or resumed (false). */
  default void setSuspended(boolean suspended) {
  }
}
