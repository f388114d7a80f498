/*
 * Kinds of simulation object, each holding the integer code read from the simulationi getters when
 * the enum class initializes.
 */
package ui.views.simulation.run;

import ui.views.simulator.executive.simulationi;

public enum SimObjectKind {
  InputObject      (simulationi.get_SimulationExecutive_InputObject()),
  OutputObject     (simulationi.get_SimulationExecutive_OutputObject()),
  InOutObject      (simulationi.get_SimulationExecutive_InOutObject()),
  InternalObject   (simulationi.get_SimulationExecutive_InternalObject()),
  ConstantObject   (simulationi.get_SimulationExecutive_ConstantObject()),
  VariableObject   (simulationi.get_SimulationExecutive_VariableObject());

  private SimObjectKind(int code) { this.code = code; }
  public int code;

  /**
   * Needs the exact constant name, such as "InputObject"; any other string makes valueOf throw
   * IllegalArgumentException.
   */
  public static SimObjectKind fromString(String toConvert) { return valueOf(SimObjectKind.class, toConvert); }
}
