package ui.customizerjni;

/**
 * Stand-in for the native design database: the param range type values of the database.
 */
public enum ParamRangeType {

  NONE,
  DISCRETE;
}
