package ui.j.c;

import java.net.URI;
import java.util.EventListener;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * Supplies project configurations and notifies listeners of file changes
 */
public class ServerContextBase implements ProjectProvider {
  protected EventListenerList listenerList = new EventListenerList();
  /** Supplied project configurations */
  protected List<ProjectConfig> workspaces;
  /** Root entity */
  protected String rootName;


  public void fireEvent(URI file, FileChangeType change) {
    FileEvent event = new FileEvent(file, change);
    this.dispatchEvent(event);
  }

  public void dispatchEvent(FileEvent e) {
    Object[] listeners = listenerList.getListenerList();
    // Listeners are stored as pairs of class and listener, and are walked from the last added to
    // the first.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == FileChangeListener.class) {
        ((FileChangeListener) listeners[i + 1]).fileChanged(e);
      }
    }
  }

  /**
   * Returns an array of all the listeners of the given type that were added
   * to this model.
   *
   * @param listenerType
   *            the type of listeners requested; this parameter should specify
   *            an interface that descends from <code>java.util.EventListener</code>
   * @return all of the objects receiving <em>listenerType</em>
   *         notifications from this model
   *
   */
  public <T extends EventListener> T[] getListeners(final Class<T> listenerType) {
    return listenerList.getListeners(listenerType);
  }

  @Override
  public List<ProjectConfig> getProjects() {
    // May be null when a subclass never sets workspaces.
    return this.workspaces;
  }

  @Override
  public String getRootUri() {
    return rootName;
  }

  @Override
  public void addListener(FileChangeListener l) {
    listenerList.add(FileChangeListener.class, l);
  }

  @Override
  public void removeListener(FileChangeListener l) {
    listenerList.remove(FileChangeListener.class, l);
  }
}
