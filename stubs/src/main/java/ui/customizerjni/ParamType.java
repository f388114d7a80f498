package ui.customizerjni;

/**
 * Stand-in for the native design database: the param type values of the database.
 */
public enum ParamType {

  NONE,
  DISCRETE;
}
