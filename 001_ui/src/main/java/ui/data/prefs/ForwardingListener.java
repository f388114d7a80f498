/*
 * Connects two listener interfaces to ProjectObservers. Configuration notifications go to
 * dispatchFrameworkEvent and framework events go to dispatchTypedEvent, each passed along with the
 * data container given at construction.
 */
package ui.data.prefs;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;

/**
 * A listener that forwards the events it receives together with its
 * owning data container.
 */
class ForwardingListener implements ClusterEventListener, FrameworkListener {
  ForwardingListener(DataContainer jmo) { owner = jmo; }

  public DataContainer getOwner() { return owner; }

  @Override
  public void onEvent(ConfigNotification event) {
    ProjectObservers.dispatchFrameworkEvent(getOwner(), event);
  }

  @Override
  public void accepts(FrameworkEvent event) {
    ProjectObservers.dispatchTypedEvent(getOwner(), event);
  }

  @Override
  public String toString() {
    // Appends the owner's text to the default identity string, so a null owner throws here.
    return super.toString() + " : " + owner.toString();
  }

  private DataContainer owner;
}
