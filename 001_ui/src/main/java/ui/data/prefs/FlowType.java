package ui.data.prefs;

/**
* An enum type for flow
*/
public enum FlowType {

  UCF_FLOW,
  XDC_FLOW,
  UNKNOWN_FLOW;

  public static FlowType parse(String str) {
    // Throws IllegalArgumentException for any text that is not an exact constant name.
    return Enum.valueOf(FlowType.class, str);
  }
}
