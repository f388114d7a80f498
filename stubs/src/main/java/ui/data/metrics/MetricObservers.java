package ui.data.metrics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;

/**
 * Stand-in for the native design database: the observers of a registry of the database (of the
 * metrics, say). It keeps the listeners in Java; an event posted goes to each of them, in the
 * order they were added.
 */
public class MetricObservers {

  private final List<ClusterEventListener> observers = new CopyOnWriteArrayList<>();

  public void addObserver(ClusterEventListener listener) {
    if (listener != null && !observers.contains(listener)) {
      observers.add(listener);
    }
  }

  public void removeObserver(ClusterEventListener listener) {
    observers.remove(listener);
  }

  public void addListener(ClusterEventListener listener) {
    addObserver(listener);
  }

  public void removeListener(ClusterEventListener listener) {
    removeObserver(listener);
  }

  /** Tells every observer of the event. */
  public void post(FrameworkEvent event) {
    for (ClusterEventListener observer : observers) {
      observer.accepts(event);
    }
  }
}
