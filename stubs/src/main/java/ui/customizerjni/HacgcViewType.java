package ui.customizerjni;

/**
 * Stand-in for the native design database: the kinds of hacgc view type.
 */
public enum HacgcViewType {

  HACGC_VIEW_BASIC,
  HACGC_VIEW_ADVANCED;
}
