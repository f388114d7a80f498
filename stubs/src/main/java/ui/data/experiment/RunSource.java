package ui.data.experiment;

import java.util.Collection;

/**
 * Stand-in for the native design database: a view that shows runs, that the project's mode
 * manager asks for them and reloads when they change.
 */
public interface RunSource {

  Collection<Run> getRuns();

  void reload();
}
