package ui.views.simulation.run;

import ui.project.Simulator;

/**
 * One simulator of the unified simulator list: its internal name and the description that the
 * dialogs show.
 */
public class SimulatorEntry {

  private final String name;
  private final String description;
  private final boolean compiledLibs;

  public SimulatorEntry(String name, String description, boolean compiledLibs) {
    this.name = name;
    this.description = description;
    this.compiledLibs = compiledLibs;
  }

  /** The entry of a simulator of the native list. */
  public SimulatorEntry(Simulator simulator) {
    // The values are read once, when the entry is made.
    this(simulator.getName(), simulator.getDescription(), simulator.hasCompiledLibs());
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public boolean hasCompiledLibs() {
    return compiledLibs;
  }

  @Override
  public String toString() {
    // The description is what a list or combo box holding the entry displays.
    return description;
  }
}
