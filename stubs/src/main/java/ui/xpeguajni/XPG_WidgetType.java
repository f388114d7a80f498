package ui.xpeguajni;

/**
 * Stand-in for the native design database: the xpg_widget type values of the database.
 */
public enum XPG_WidgetType {

  XPG_GUI_TEXT_EDIT,
  XPG_GUI_SPIN_BOX,
  XPG_GUI_COMBO_BOX,
  XPG_GUI_RADIO_GROUP,
  XPG_GUI_CHECK_BOX,
  XPG_GUI_HEX_EDIT;
}
