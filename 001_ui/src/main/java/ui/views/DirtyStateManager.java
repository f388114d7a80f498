package ui.views;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The unsaved state of the editors of a project view. An editor registers the components (its Save
 * button) that are enabled while it has unsaved changes, under a key of its own.
 */
public class DirtyStateManager {

  private final Map<String, List<Component>> components = new HashMap<>();
  private final Set<String> dirtyKeys = new HashSet<>();

  /**
   * Registers a component that is enabled while the key is dirty.
   */
  public void register(String key, Component component) {
    components.computeIfAbsent(key, k -> new ArrayList<>()).add(component);
    // A component registered late takes the key's current state at once.
    component.setEnabled(dirtyKeys.contains(key));
  }

  /** Forgets the key and its components. */
  public void unregister(String key) {
    // The components are dropped without being disabled.
    components.remove(key);
    dirtyKeys.remove(key);
  }

  /**
   * A key need not be registered to be marked dirty. It still counts for hasDirty.
   */
  public void setDirty(String key, boolean dirty) {
    if (dirty) {
      dirtyKeys.add(key);
    } else {
      dirtyKeys.remove(key);
    }
    List<Component> list = components.get(key);
    if (list != null) {
      for (Component component : list) {
        // Components follow the flag directly, so a clean key disables its Save button.
        component.setEnabled(dirty);
      }
    }
  }

  public boolean isDirty(String key) {
    return dirtyKeys.contains(key);
  }

  /** Whether any editor of the view has unsaved changes. */
  public boolean hasDirty() {
    return !dirtyKeys.isEmpty();
  }
}
