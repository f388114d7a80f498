package ui.data.experiment;

/**
 * Stand-in for the native design database: what a step of a run is: its name ("name", the step
 * info text), its full name ("fullName", else the run's name and the step's), the name of the
 * netlist it writes ("netName") and its name as the menus show it ("displayName").
 */
public class StepInfo {

  private final String name;
  private final String fullName;
  private final String netName;
  private final String displayName;

  public StepInfo(String name, String fullName, String netName, String displayName) {
    this.name = (name == null) ? "" : name;
    this.fullName = (fullName == null || fullName.isEmpty()) ? this.name : fullName;
    this.netName = (netName == null) ? "" : netName;
    this.displayName = (displayName == null || displayName.isEmpty()) ? this.name : displayName;
  }

  public String getName() {
    return name;
  }

  public String getFullName() {
    return fullName;
  }

  public String getNetName() {
    return netName;
  }

  public String getDisplayName() {
    return displayName;
  }

  @Override
  public String toString() {
    return name;
  }
}
