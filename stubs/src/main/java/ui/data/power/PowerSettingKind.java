package ui.data.power;

/**
 * Stand-in for the native design database: the power setting kind objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum PowerSettingKind {

  ACTIVITY_RATE,
  DEFAULT_ACTIVITY_RATE,
  DESIGN_POWER_BUDGET,
  ENV_SETTING,
  SWITCHING_ACTIVITY,
  SWITCHING_ACTIVITY_RESETS,
  TOGGLE_RATE,
  VOLTAGE;
}
