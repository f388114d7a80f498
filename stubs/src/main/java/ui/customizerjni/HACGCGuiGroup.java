package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a group of the GUI of a core's customizer, shown with
 * a titled border or as a collapsible pane (see GuiItem).
 */
public class HACGCGuiGroup extends HACGCGuiItem {

  public HACGCGuiGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiGroup() {
    this(DbObject.create("HACGCGuiGroup").handle());
  }

  public boolean isCollapsible() {
    return flag("collapsible", false);
  }

  /** Whether a collapsible group starts collapsed. */
  public boolean isCollapsed() {
    return flag("collapsed", false);
  }
}
