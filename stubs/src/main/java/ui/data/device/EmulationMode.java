package ui.data.device;

/**
 * Stand-in for the native design database: how a profiled run ran, a value of the profile summary
 * of a run (see ProfileMessage), given in the summary by its name.
 */
public enum EmulationMode {
  HARDWARE,
  HARDWARE_EMULATION,
  SOFTWARE_EMULATION
}
