package ui.data.power;

import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: the parameters of the environment of the power
 * analysis (temperatures, cooling, board, device grade and process). The analysis knows each by
 * its id, its position in this list; MAX ends the list.
 */
public enum EnvironmentParameter implements PowerSetting {

  AMBIENT_TEMP,
  JUNCTION_TEMP,
  THETA_JA,
  AIRFLOW,
  HEAT_SINK,
  THETA_SA,
  BOARD_TYPE,
  BOARD_LAYERS,
  THETA_JB,
  BOARD_TEMP,
  DEVICE_GRADE,
  PROCESS_TYPE,
  MAX;

  /** The parameter of the id, or MAX for an id that none has. */
  public static EnvironmentParameter fromId(int envId) {
    for (EnvironmentParameter parameter : values()) {
      if (parameter.getID() == envId) {
        return parameter;
      }
    }
    return MAX;
  }

  /** The number of parameters, MAX not counted. */
  public static int size() {
    return MAX.ordinal();
  }

  @Override
  public int getID() {
    return ordinal();
  }

  /** The name of the parameter as the analysis shows it: "Ambient Temp" for AMBIENT_TEMP. */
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
