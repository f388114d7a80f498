package ui.customizerjni;

/**
 * Stand-in for the native design database: the kinds of param range type.
 */
public enum ParamRangeType {

  NONE,
  DISCRETE;
}
