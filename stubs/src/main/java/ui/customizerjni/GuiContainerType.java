package ui.customizerjni;

/**
 * Stand-in for the native design database: the kinds of gui container type.
 */
public enum GuiContainerType {

  HACGC_GUI_CONTROLLED_PANE;
}
