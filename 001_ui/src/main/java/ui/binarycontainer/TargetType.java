/*
 * Maps each build target to its command-line value and readable name, which
 * TordeNexMetadata.parseTarget uses.
 */
package ui.binarycontainer;

enum TargetType {
  UNKNOWN("", "Unknown"),
  SW_EMU("sw_emu", "Software Emulation"),
  HW_EMU("hw_emu", "Hardware Emulation"),
  HW("hw", "Hardware");

  private final String cliValue;
  private final String displayName;

  /**
   * Matches the constant name, such as HW_EMU, not the CLI value; any other name throws
   * IllegalArgumentException.
   */
  public static TargetType fromName(String targetValue) {
    return Enum.valueOf(TargetType.class, targetValue);
  }

  TargetType(String cliValue, String displayName) {
    this.cliValue = cliValue;
    this.displayName = displayName;
  }

  public String getCliValue() {
    return cliValue;
  }

  public String getDisplayName() {
    return displayName;
  }
}
