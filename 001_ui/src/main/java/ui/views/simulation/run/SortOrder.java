/*
 * Column sort states with integer codes; sortOrderOfColumn produces them, and fromString needs the
 * exact constant name or Enum.valueOf throws.
 */
package ui.views.simulation.run;

import ui.views.simulator.executive.simulationi;

public enum SortOrder {
  Unsorted    (simulationi.get_SimulationExecutive_Unsorted()),
  Ascending   (simulationi.get_SimulationExecutive_Ascending()),
  Descending  (simulationi.get_SimulationExecutive_Descending());

  private SortOrder(int code) { this.code = code; }
  public int code;

  public static SortOrder fromString(String toConvert) { return valueOf(SortOrder.class, toConvert); }
}
