package ui.views.paths;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import ui.data.prefs.DataObject;
import ui.data.timing.TimingPath;

/**
 * A group of timing paths that a timing report lists under one row (the paths of one path group
 * or of one clock pair); selecting the row selects the group, and the timing menus act on its
 * paths.
 */
public class TimingPathGroup implements DataObject {

  private final String name;
  private final Set<TimingPath> paths;

  public TimingPathGroup(String name, Collection<TimingPath> paths) {
    this.name = name;
    // Copying into a LinkedHashSet keeps the report's order and drops duplicates. Later changes to
    // the given collection do not reach the group.
    this.paths = new LinkedHashSet<TimingPath>(paths);
  }

  @Override
  public String getName() {
    return name;
  }

  /** The paths of the group, in the order of the report. */
  public Set<TimingPath> getTimingPaths() {
    // Read-only, so callers cannot change the group's paths.
    return Collections.unmodifiableSet(paths);
  }
}
