package ui.customizerjni;

/**
 * Stand-in for the native design database: the hacgc view type values of the database.
 */
public enum HacgcViewType {

  HACGC_VIEW_BASIC,
  HACGC_VIEW_ADVANCED;
}
