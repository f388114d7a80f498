package ui.views.ratio;

public enum RatioState {

  /**
   * ESTIMATE - indicates that the bar is showing estimated data
   */
  ESTIMATE,
  /**
   * AVAILABLE - indicates that the bar is showing actual data
   */
  AVAILABLE;

  /**
   * Translate value to enum.
   * 
   * @param value - String representation of enum
   * @return RatioState the enum representation of the string
   */
  public static RatioState fromName(String value) {
    // Throws IllegalArgumentException for an unknown name and NullPointerException for null.
    return Enum.valueOf(RatioState.class, value);
  }
}
