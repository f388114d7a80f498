/*
 * Target kinds, each with a lookup key and a display label; AIESIM and X86SIM share one label.
 */
package ui.report.manager;

public enum TargetType {
  UNKNOWN("TT_UNKNOWN", "Unknown"),
  SW_EMU("TT_SW_EMU", "Software Emulation"),
  HW_EMU("TT_HW_EMU", "Hardware Emulation"),
  HW("TT_HW", "Hardware"),
  AIESIM("TT_AIESIM", "Simulation"),
  X86SIM("TT_X86SIM_VALUE", "Simulation");

  /**
   * Matches constant names such as HW_EMU, not keys; an unknown name throws
   * IllegalArgumentException.
   */
  public static TargetType fromName(String name) {
    return Enum.valueOf(TargetType.class, name);
  }

  private final String key;
  private final String label;

  TargetType(String key, String label) {
    this.key = key;
    this.label = label;
  }

  public String getKey() {
    return key;
  }

  public String getLabel() {
    return label;
  }

}
