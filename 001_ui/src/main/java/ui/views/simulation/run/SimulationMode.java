/*
 * Simulation modes; fromString accepts only exact constant names such as POST_SYNTHESIS_TIMING,
 * otherwise valueOf throws.
 */
package ui.views.simulation.run;

public enum SimulationMode {
  BEHAVIORAL,
  POST_SYNTHESIS_FUNCTIONAL, POST_SYNTHESIS_TIMING,
  POST_IMPLEMENTATION_FUNCTIONAL, POST_IMPLEMENTATION_TIMING,
  UNKNOWN;

  public static SimulationMode fromString(String toConvert) { return valueOf(SimulationMode.class, toConvert); }
}
