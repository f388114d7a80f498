package ui.customizerjni;

/**
 * Stand-in for the native design database: the param kind values of the database.
 */
public enum ParamKind {

  NONE,
  DISCRETE;
}
