package ui.xpeguajni;

/**
 * Stand-in for the native design database: the kinds of xpg view type.
 */
public enum XpgViewType {

  XPG_VIEW_BASIC,
  XPG_VIEW_ADVANCED;
}
