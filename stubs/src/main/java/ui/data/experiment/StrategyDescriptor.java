package ui.data.experiment;

/**
 * Stand-in for the native design database: what a strategy is: its name and whether it is a
 * legacy strategy (of an older release, which the chooser lists apart).
 */
public class StrategyDescriptor {

  private final String name;
  private final boolean legacy;

  public StrategyDescriptor(String name, boolean legacy) {
    this.name = (name == null) ? "" : name;
    this.legacy = legacy;
  }

  public String getName() {
    return name;
  }

  public boolean isLegacy() {
    return legacy;
  }

  @Override
  public String toString() {
    return name;
  }
}
