package ui.data.coregen;

/**
 * Stand-in for the native design database: the packager tasks module.
 */
public class packagerTasks {

  private packagerTasks() {
  }
}
