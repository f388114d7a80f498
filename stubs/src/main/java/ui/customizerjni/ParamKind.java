package ui.customizerjni;

/**
 * Stand-in for the native design database: the kinds of param kind.
 */
public enum ParamKind {

  NONE,
  DISCRETE;
}
