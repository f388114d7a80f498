package ui.customizerjni;

/**
 * Stand-in for the native design database: the gui container type values of the database.
 */
public enum GuiContainerType {

  HACGC_GUI_CONTROLLED_PANE;
}
