package ui.data.power;

import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: the settings of the power analysis (the load, the
 * default rates and probabilities of the design's activity, and the environment settings that the
 * analysis also lists here). The analysis knows each by its id, its position in this list; MAX
 * ends the list.
 */
public enum PowerParameter implements PowerSetting {

  LOAD,
  CLK_FREQ_RATE,
  SET_PROB_RATE,
  RESET_PROB_RATE,
  ENABLE_PROB_RATE,
  IO_SIGNAL_RATE,
  IO_ENABLE_RATE,
  FF_SIGNAL_RATE,
  BRAM_WRITE_RATE,
  BRAM_ENABLE_RATE,
  DSP_SIGNAL_RATE,
  JUNCTION_TEMP,
  HEAT_SINK,
  THETA_SA,
  BOARD_TYPE,
  THETA_JB,
  BOARD_TEMP,
  DEVICE_GRADE,
  PROCESS_TYPE,
  MAX;

  /** The setting of the id, or MAX for an id that none has. */
  public static PowerParameter fromId(int settingId) {
    for (PowerParameter parameter : values()) {
      if (parameter.getID() == settingId) {
        return parameter;
      }
    }
    return MAX;
  }

  /** The number of settings, MAX not counted. */
  public static int size() {
    return MAX.ordinal();
  }

  @Override
  public int getID() {
    return ordinal();
  }

  /** The name of the setting as the analysis shows it: "Clk Freq Rate" for CLK_FREQ_RATE. */
  @Override
  public String getName() {
    StringBuilder name = new StringBuilder();
    for (String word : name().split("_")) {
      if (name.length() > 0) {
        name.append(' ');
      }
      name.append(word.charAt(0)).append(word.substring(1).toLowerCase());
    }
    return name.toString();
  }

  @Override
  public Resource getResource() {
    return null;
  }
}
