package ui.xpeguajni;

/**
 * Stand-in for the native design database: the xpg view type values of the database.
 */
public enum XpgViewType {

  XPG_VIEW_BASIC,
  XPG_VIEW_ADVANCED;
}
