/*
 * Maps a target key to its display label.
 */
package ui.report.manager;

public class TargetTypeLabels {
  /**
   * Compares against keys, not constant names: "TT_HW" gives "Hardware", while "HW", any other
   * string or null falls through to the empty string.
   */
  public static String displayName(String targetString) {
    String displayString = "";
    if (TargetType.UNKNOWN.getKey().equals(targetString))
      return TargetType.UNKNOWN.getLabel();
    else if (TargetType.SW_EMU.getKey().equals(targetString))
      return TargetType.SW_EMU.getLabel();
    else if (TargetType.HW_EMU.getKey().equals(targetString))
      return TargetType.HW_EMU.getLabel();
    else if (TargetType.HW.getKey().equals(targetString))
      return TargetType.HW.getLabel();
    else if (TargetType.AIESIM.getKey().equals(targetString))
      return TargetType.AIESIM.getLabel();
    else if (TargetType.X86SIM.getKey().equals(targetString))
      return TargetType.X86SIM.getLabel();
    return displayString;
  }
}
