package ui.data.experiment;

/**
 * Stand-in for the native design database: the run stage values of the database.
 */
public enum RunStage {

  SYNTHESIS,
  IMPLEMENTATION,
  SIMULATION;

  public String getName() {
    return displayName();
  }

  /** The name as the database shows it: the constant's name in lower case. */
  private String displayName() {
    return name().toLowerCase();
  }
}
