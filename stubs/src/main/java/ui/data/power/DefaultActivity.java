package ui.data.power;

import ui.data.common.NativeHandle;
import ui.frmwork.resources.Resource;
import ui.messages.Messages;

/**
 * Stand-in for the native design database: the default switching activity of the power analysis
 * (the toggle rate, in percent, and the static probability of the nets that nothing else sets),
 * with the range that the settings accept. MAX ends the list. The id is the setting's code for
 * the power commands (its place in this list).
 */
public enum DefaultActivity {

  DEFAULT_PERCENT_HIGH("Default static probability", 0f, 1f, Messages.XPowerSettingsDialog_STATIC_PROBABILITY),
  DEFAULT_TOGGLE_RATE("Default toggle rate (%)", 0f, 100f, Messages.XPowerSettingsDialog_TOGGLE_RATE),
  MAX("", 0f, 0f, null);

  private final String name;
  private final float minValue;
  private final float maxValue;
  private final Resource resource;

  DefaultActivity(String name, float minValue, float maxValue, Resource resource) {
    this.name = name;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.resource = resource;
  }

  /** How many settings there are (MAX excluded). */
  public static int size() {
    return MAX.ordinal();
  }

  public int getID() {
    return ordinal();
  }

  public String getName() {
    return name;
  }

  public Resource getResource() {
    return resource;
  }

  public float getMinValue() {
    return minValue;
  }

  public float getMaxValue() {
    return maxValue;
  }

  /** Both settings take fractions. */
  public boolean isFractional() {
    return this != MAX;
  }

  /** The value that the power analysis (a PowerReader, say) has for the setting. */
  public float getValue(Object powerModel) {
    if (!(powerModel instanceof NativeHandle)) {
      return 0f;
    }
    long handle = ((NativeHandle) powerModel).getHandle();
    switch (this) {
      case DEFAULT_PERCENT_HIGH:
        return hapwrutilsi.HAPWRAnalysisAPI_getDefaultStaticProbability(handle);
      case DEFAULT_TOGGLE_RATE:
        return hapwrutilsi.HAPWRAnalysisAPI_getDefaultToggleRate(handle);
      default:
        return 0f;
    }
  }
}
