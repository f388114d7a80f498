/*
 * Tree kinds, each holding the code fetched from simulationi when the enum class initializes;
 * fromString maps only exact names such as ScopeTree, otherwise it throws.
 */
package ui.views.simulation.run;

import ui.views.simulator.executive.simulationi;

public enum TreeType {
  ScopeTree(simulationi.get_SimulationExecutive_ScopeTree()),
  ObjectTree(simulationi.get_SimulationExecutive_ObjectTree()),
  ProtoInstTree(simulationi.get_SimulationExecutive_ProtoInstTree());

  private TreeType(int code) { this.code = code; }
  public int code;

  public static TreeType fromString(String toConvert) { return valueOf(TreeType.class, toConvert); }
}
