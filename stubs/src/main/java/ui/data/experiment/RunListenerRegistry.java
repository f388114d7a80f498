package ui.data.experiment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native design database: the views that listen to the runs of a project.
 */
public class RunListenerRegistry {

  private final Map<Object, List<Object>> listeners = new HashMap<>();

  public synchronized void addProjectListener(Object project, Object listener) {
    List<Object> list = listeners.computeIfAbsent(project, key -> new ArrayList<>());
    if (!list.contains(listener)) {
      list.add(listener);
    }
  }

  public synchronized void removeProjectListener(Object project, Object listener) {
    List<Object> list = listeners.get(project);
    if (list != null) {
      list.remove(listener);
    }
  }

  /** The listeners of the project, in the order they were added. */
  public synchronized List<Object> getProjectListeners(Object project) {
    return new ArrayList<>(listeners.getOrDefault(project, new ArrayList<>()));
  }
}
