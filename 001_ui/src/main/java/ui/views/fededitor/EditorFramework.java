package ui.views.fededitor;

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.views.FloorplanView;

/**
 * What a device editor asks of the application: its settings and colours (from the preferences),
 * and the listeners of its view events (a repaint of the view, a change of what shows), to which
 * it fires them.
 */
public class EditorFramework {

  /**
   * The shared preferences: settings read here are the same keys that EditorModel reads and
   * writes.
   */
  private final Preferences preferences = Preferences.getInstance();
  /**
   * Each framework has its own dispatcher, so events reach only this editor's listeners.
   */
  private final EventDispatcher dispatcher = new EventDispatcher();
  private final FloorplanView view;

  public EditorFramework(FloorplanView view) {
    this.view = view;
  }

  public boolean getBooleanPreference(String key, boolean byDefault) {
    return preferences.getBooleanPreference(key, byDefault);
  }

  /** Whether the colour of the key is drawn (the user did not turn it off). */
  public boolean isColorEnabled(ColorKey key) {
    return preferences.isVisible(key);
  }

  public void addListener(ClusterEventListener listener) {
    dispatcher.addListener(listener);
  }

  public void removeListener(ClusterEventListener listener) {
    dispatcher.removeListener(listener);
  }

  /** Tells the listeners of the editor's view about the event. */
  public void fire(FrameworkEvent event) {
    dispatcher.dispatch(event);
  }

  public FloorplanView getView() {
    return view;
  }

  /**
   * Drops every listener at once; fire then reaches nobody until listeners are added again.
   */
  void cleanup() {
    dispatcher.removeAllListeners();
  }
}
