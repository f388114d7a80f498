package ui.customizerjni;

/**
 * Stand-in for the native design database: the kinds of param type.
 */
public enum ParamType {

  NONE,
  DISCRETE;
}
